/*
 * Forwards each playback event to the listener kept in field d of the holder's AnimView, and does
 * nothing when that field is null. Completion and destroy first call a() on the view. Config
 * readiness first copies the config's width and height into the view's RenderSize, so that
 * bookkeeping happens whether or not an outer listener is set.
 */
package animation;

import com.tencent.qgame.animplayer.AnimView;

import kotlin.reflect.KProperty;

import listener.AnimEventListener;
import scale.RenderSize;

public final class AnimListenerProxy implements AnimEventListener {
    public final AnimViewHolder player;

    public AnimListenerProxy(AnimViewHolder holder) {
        this.player = holder;
    }

    @Override
    public final void onComplete() {
        AnimViewHolder holder = this.player;
        AnimView animView = holder.view;
        KProperty[] delegatedProperties = AnimView.x;
        animView.a();
        AnimEventListener animEventListener = holder.view.d;
        // Field d is read again on every event, so a listener set or cleared on the view takes
        // effect at the next event.
        if (animEventListener != null) {
            animEventListener.onComplete();
        }
    }

    @Override
    public final void onDestroy() {
        AnimViewHolder holder = this.player;
        AnimView animView = holder.view;
        KProperty[] delegatedProperties = AnimView.x;
        animView.a();
        AnimEventListener animEventListener = holder.view.d;
        if (animEventListener != null) {
            animEventListener.onDestroy();
        }
    }

    @Override
    public final void onFailed(int code, String message) {
        AnimEventListener animEventListener = this.player.view.d;
        if (animEventListener != null) {
            animEventListener.onFailed(code, message);
        }
    }

    @Override
    public final void onStart() {
        AnimEventListener animEventListener = this.player.view.d;
        if (animEventListener != null) {
            animEventListener.onStart();
        }
    }

    @Override
    public final boolean onConfigReady(AnimConfig config) {
        AnimViewHolder holder = this.player;
        // The render size is written before the outer listener is asked, so it changes even when
        // that listener rejects the config by returning false.
        RenderSize renderSize = holder.view.g;
        renderSize.width = config.width;
        renderSize.height = config.height;
        AnimEventListener animEventListener = holder.view.d;
        if (animEventListener != null) {
            return animEventListener.onConfigReady(config);
        }
        // With no outer listener, the config is always accepted.
        return true;
    }

    @Override
    public final void onFrameRender(int frameIndex, AnimConfig config) {
        AnimEventListener animEventListener = this.player.view.d;
        if (animEventListener != null) {
            animEventListener.onFrameRender(frameIndex, config);
        }
    }
}
