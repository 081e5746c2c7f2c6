/*
 * Does one of two jobs for a PreviewPlayer, chosen by kind. Kind 0 receives a
 * DisposableEffectScope and returns a PlayerDisposable built from the holder. Any other kind turns
 * a Context into a SurfaceView, stores it on the holder, tries to attach it to the holder's player
 * and returns it.
 */
package live.vync.features.editor.cinema.panels;

import android.content.Context;
import android.view.SurfaceView;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.media3.common.SimpleBasePlayer;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.editor.utils.PreviewPlayer;

public final class VideoSurfaceFactory implements Function1 {
    public final int kind;
    public final PreviewPlayer holder;

    public VideoSurfaceFactory(PreviewPlayer holder, int index) {
        this.kind = index;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p) {
        int index = kind;
        PreviewPlayer holder = this.holder;
        switch (index) {
            case 0:
                DisposableEffectScope scope = (DisposableEffectScope)p;

                return new PlayerDisposable(holder, 2);

            default:
                Context ctx = (Context)p;

                SurfaceView sv = new SurfaceView(ctx);
                // Stored before attaching, so the holder keeps the view even when the player is
                // null or attaching fails.
                holder.surfaceView = sv;
                SimpleBasePlayer player = holder.player;

                if (player != null) {
                    Object obj = null;
                    // Any Throwable from setVideoSurfaceView is caught and turned into a failed
                    // Result, so a failure is only reported through reportError and the view is
                    // still returned.
                    try {
                        Result.Companion companion = Result.Companion;

                        player.setVideoSurfaceView(sv);
                        obj = Result.constructor_impl(Unit.INSTANCE);
                    } catch (Throwable th) {
                        Result.Companion companion2 = Result.Companion;

                        obj = Result.constructor_impl(ResultKt.createFailure(th));
                    }
                    Throwable th2 = Result.exceptionOrNull_impl(obj);
                    if (th2 != null) {
                        holder.reportError("attach");
                    }
                }
                return sv;
        }
    }
}
