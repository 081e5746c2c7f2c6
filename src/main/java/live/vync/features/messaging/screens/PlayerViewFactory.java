/*
 * Builds and binds PlayerViews for a shared ExoPlayer as Kotlin one-argument functions, with the
 * constructor's mode choosing the behaviour.
 */
package live.vync.features.messaging.screens;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerViewFactory implements Function1 {
    public final int mode;
    public final ExoPlayer $player;

    public PlayerViewFactory(ExoPlayer exoPlayer, int mode) {
        this.mode = mode;
        this.$player = exoPlayer;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0, mode 2 and any other value take a Context and return a new view. Mode 1 instead
        // takes an existing PlayerView, rebinds it to the player and returns Unit.
        switch (this.mode) {
            case 0: {
                Context context = (Context) obj;
                PlayerView playerView = new PlayerView(context);
                // -1 by -1 is MATCH_PARENT on both axes, so the view fills its container.
                playerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                playerView.setPlayer(this.$player);
                playerView.setUseController(false);
                // 0 is RESIZE_MODE_FIT, which keeps the video's aspect ratio inside the view
                // bounds.
                playerView.setResizeMode(0);
                return playerView;
            }
            case 1: {
                ExoPlayer exoPlayer = this.$player;
                ((PlayerView) obj).setPlayer(exoPlayer);
                return Unit.INSTANCE;
            }
            case 2: {
                Context context2 = (Context) obj;
                PlayerView playerView2 = new PlayerView(context2);
                playerView2.setPlayer(this.$player);
                playerView2.setUseController(false);
                // 0 is SHOW_BUFFERING_NEVER, which hides the buffering spinner. Mode 2 and the
                // default branch build the same view, and unlike mode 0 they keep the default
                // resize mode.
                playerView2.setShowBuffering(0);
                playerView2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return playerView2;
            }
            default: {
                Context context3 = (Context) obj;
                PlayerView playerView3 = new PlayerView(context3);
                playerView3.setPlayer(this.$player);
                playerView3.setUseController(false);
                playerView3.setShowBuffering(0);
                playerView3.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return playerView3;
            }
        }
    }
}
