/*
 * Cleans up when a Compose disposable effect leaves composition, in one of two ways chosen by
 * variant. For a chat screen it detaches the observer and saves the composer draft. For any other
 * variant it detaches the observer and restores a feed video player's mute setting and playback.
 */
package live.vync.features.messaging.screens;

import androidx.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleObserver;

import app.chat.model.ComposerSnapshot;
import live.vync.features.home.video.FeedSoundPreference;
import live.vync.features.home.video.SingleFeedPlayer;
import live.vync.features.messaging.viewmodel.ChatViewModel;
import live.vync.features.video.screens.NoOpLifecycleObserver;
import player.VideoItem;

public final class LifecycleEffectBlock implements DisposableEffectResult {
    public final int variant;
    public final LifecycleOwner lifecycleOwner;
    public final LifecycleObserver observer;
    /**
     * The type depends on variant: a ChatViewModel or a VideoItem. Likewise secondary is the
     * String passed to saveDraft or a SingleFeedPlayer, and stateHolder is a State of
     * ComposerSnapshot or a FeedSoundPreference.
     */
    public final Object primary;
    public final Object secondary;
    public final Object stateHolder;

    public LifecycleEffectBlock(LifecycleOwner lifecycleOwner, LifecycleObserver observer, Object primary, Object secondary,
            Object stateHolder, int variant) {
        this.variant = variant;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
        this.primary = primary;
        this.secondary = secondary;
        this.stateHolder = stateHolder;
    }

    @Override
    public final void dispose() {
        switch (variant) {
            case 0:
                // The casts assume the variant matches the arguments; a mismatch throws
                // ClassCastException.
                lifecycleOwner.getLifecycle().removeObserver((ChatLifecycleObserver) observer);
                ((ChatViewModel) this.primary).saveDraft((String) this.secondary,
                        (ComposerSnapshot) ((State) stateHolder).getValue());
                return;
            default:
                {
                    SingleFeedPlayer feedPlayer = (SingleFeedPlayer) this.secondary;
                    lifecycleOwner.getLifecycle().removeObserver((NoOpLifecycleObserver) observer);
                    VideoItem item = (VideoItem) this.primary;
                    // With no video item, only the observer is removed and the player is left as
                    // it is.
                    if (item != null) {
                        feedPlayer.setMuted((Boolean) ((FeedSoundPreference) stateHolder).isMuted.flow.getValue());
                        feedPlayer.resume(item.id);
                        // The extra runnable runs on a later pass of the main-thread loop, after
                        // resume has already been called.
                        new Handler(Looper.getMainLooper())
                                .post(new com.google.common.util.concurrent.t0_2(11, feedPlayer, item));
                    }
                    return;
                }
        }
    }
}
