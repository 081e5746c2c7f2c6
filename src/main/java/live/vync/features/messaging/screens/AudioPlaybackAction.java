/*
 * A no-argument callback whose kind picks one of two actions on three shared Compose states. Kind
 * 0 clears a draft: it sets an empty list, an empty string and zero. Any other kind toggles the
 * ExoPlayer held in the first state, stores in the second state whether it is now playing, and
 * sets the third state to true.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class AudioPlaybackAction implements Function0 {
    public final int kind;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final MutableState tertiaryState;

    public AudioPlaybackAction(MutableState primaryState, MutableState secondaryState, MutableState tertiaryState, int kind) {
        this.kind = kind;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 is singled out and every other value takes the player branch, so the caller must
        // pass states whose held types match the branch that kind selects.
        switch (this.kind) {
            case 0:
                MutableState listState = this.primaryState;
                MutableState textState = this.secondaryState;
                listState.setValue(CollectionsKt.emptyList());
                textState.setValue("");
                this.tertiaryState.setValue(0);
                return Unit.INSTANCE;
            default:
                ExoPlayer exoPlayer = (ExoPlayer) this.primaryState.getValue();
                if (exoPlayer != null) {
                    // 4 is Player.STATE_ENDED: replay from the start
                    if (exoPlayer.getPlaybackState() == 4) {
                        exoPlayer.seekTo(0L);
                        exoPlayer.play();
                    } else if (exoPlayer.getPlayWhenReady()) {
                        exoPlayer.pause();
                    } else {
                        exoPlayer.play();
                    }
                    // Playing is reported only when playWhenReady is set and the player has not
                    // ended. For example, after pause() the flag is false, so false is stored;
                    // after a replay from the end the flag is true and the state is no longer
                    // ended, so true is stored.
                    this.secondaryState.setValue(Boolean.valueOf(exoPlayer.getPlayWhenReady() && exoPlayer.getPlaybackState() != 4));
                }
                // This is set even when the first state holds no player, so every non-zero call
                // leaves the third state true.
                this.tertiaryState.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
