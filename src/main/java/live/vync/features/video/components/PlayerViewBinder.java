/*
 * Serves as both the factory and the update callback for hosting a media3 PlayerView in Compose,
 * and the constructor used decides which. The factory variant builds a full-size PlayerView with
 * no controller that fits the video inside its bounds, attaches the player and stores the view in
 * the shared state. The update variant reattaches the player if needed, sets keep-screen-on from a
 * Boolean held in the state, and forces match-parent layout.
 */
package live.vync.features.video.components;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerViewBinder implements Function1 {
    public final int variant;
    // Holds the created PlayerView in the factory variant and the keep-screen-on flag in the update variant.
    public final  MutableState playerViewRef;
    public final  ExoPlayer player;

    /**
     * State then player selects the factory variant, 0.
     */
    public PlayerViewBinder(
            MutableState playerViewRef,
            ExoPlayer player)
    {
        super();
        this.variant = 0;
        this.playerViewRef = playerViewRef;
        this.player = player;
    }

    /**
     * Player then state selects the update variant, 1; the state must then hold a non-null
     * Boolean.
     */
    public PlayerViewBinder(ExoPlayer player, MutableState playerViewRef) {
        super();
        this.variant = 1;
        this.playerViewRef = playerViewRef;
        this.player = player;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.variant) {
            case 0: {
                final PlayerView view = new PlayerView((Context) p0);
                this.playerViewRef.setValue(view);
                view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                view.setUseController(false);
                view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                view.setPlayer(this.player);
                return view;
            }
            default: {
                final PlayerView view2 = (PlayerView) p0;
                // The reference check avoids reattaching the same player on every update.
                if (view2.getPlayer() != this.player) {
                    view2.setPlayer((Player) this.player);
                }
                view2.setKeepScreenOn((Boolean) this.playerViewRef.getValue());
                // Reuses FrameLayout params when present; -1 is MATCH_PARENT for both sides.
                FrameLayout.LayoutParams params = view2.getLayoutParams() instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) view2.getLayoutParams() : null;
                if (params == null) {
                    params = new FrameLayout.LayoutParams(-1, -1);
                }
                params.width = -1;
                params.height = -1;
                view2.setLayoutParams((ViewGroup.LayoutParams) params);
                return Unit.INSTANCE;
            }
        }
    }
}
