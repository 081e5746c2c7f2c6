package live.vync.features.home.video;

import androidx.media3.common.Player;

import kotlin.jvm.functions.Function0;

import live.vync.core.media.PauseProvider;
import live.vync.features.communities.components.ComponentAction;

public final class PlayerPauseHook implements PauseProvider {
    public final SingleFeedPlayer player;

    public PlayerPauseHook(SingleFeedPlayer player) {
        this.player = player;
    }

    /**
     * Pauses the player if it is set to play and returns the follow-up action, or null if nothing was paused.
     */
    @Override
    public final Function0 createPauseAction() {
        SingleFeedPlayer player = this.player;
        Player activePlayer = player.player;
        if (activePlayer != null) {
            // If pausing is suppressed or the player is not set to play, nothing is paused and
            // null is returned, so the caller gets no follow-up action.
            if (player.suspended || !activePlayer.getPlayWhenReady()) {
                activePlayer = null;
            }
            if (activePlayer != null) {
                activePlayer.pause();
                return new ComponentAction(player, 5);
            }
        }
        return null;
    }
}
