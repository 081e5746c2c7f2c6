/*
 * Keeps Compose states in step with an ExoPlayer's playback. Player callbacks update the playing
 * flag, buffering flag, duration, end position and ended flag.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerStateListener implements Player.Listener {
    public final MutableState $buffering$delegate;
    public final MutableFloatState $duration$delegate;
    public final MutableFloatState $position$delegate;
    public final ExoPlayer $player;
    public final MutableState $ended$delegate;
    public final MutableState $playing$delegate;

    public PlayerStateListener(ExoPlayer exoPlayer, MutableState mutableState, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, MutableState mutableState2, MutableState mutableState3) {
        this.$player = exoPlayer;
        this.$buffering$delegate = mutableState;
        this.$duration$delegate = mutableFloatState;
        this.$position$delegate = mutableFloatState2;
        this.$ended$delegate = mutableState2;
        this.$playing$delegate = mutableState3;
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        // Playing means play-when-ready is set and the state is not 4, Player.STATE_ENDED. A
        // finished clip therefore reads as not playing even though play-when-ready stays true.
        this.$playing$delegate.setValue(Boolean.valueOf(player.getPlayWhenReady() && player.getPlaybackState() != 4));
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        // Takes the new play-when-ready value from the callback but reads the playback state from
        // the stored player.
        this.$playing$delegate.setValue(Boolean.valueOf(z && this.$player.getPlaybackState() != 4));
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // Buffering is true only in state 2, STATE_BUFFERING, and false in every other state.
        this.$buffering$delegate.setValue(Boolean.valueOf(i == 2));
        if (i == 3) {
            // On STATE_READY the player's millisecond duration is stored as a float.
            this.$duration$delegate.setFloatValue((float) this.$player.getDuration());
        }
        if (i == 4) {
            // At the end the position is snapped to the stored duration. This listener only ever
            // sets the ended flag to true and never clears it.
            this.$position$delegate.setFloatValue(this.$duration$delegate.getFloatValue());
            this.$ended$delegate.setValue(Boolean.TRUE);
        }
    }
}
