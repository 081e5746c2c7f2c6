/*
 * Ends a seek-bar drag: turns the progress fraction into a target position, asks the voice
 * playback manager to seek the audio named by audioId there, records the target in the position
 * state and clears dragging. HorizontalDragGestureHandler wires it as the drag-end action.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import app.voice.VoicePlaybackManager;

public final class SliderSeekAction implements Function0 {
    public final int duration;
    public final String audioId;
    public final MutableFloatState progress;
    public final MutableIntState position;
    public final MutableState dragging;

    public SliderSeekAction(int duration, String audioId, MutableFloatState progress, MutableIntState position,
            MutableState dragging) {
        this.duration = duration;
        this.audioId = audioId;
        this.progress = progress;
        this.position = position;
        this.dragging = dragging;
    }

    // Seeks to the dragged fraction of the duration and ends the drag.
    @Override
    public final Object invoke() {
        float fraction = progress.getFloatValue();
        int duration = this.duration;
        int target;
        // A zero or negative duration seeks to 0 instead of scaling.
        if (duration <= 0) {
            target = 0;
        } else {
            // The fraction is clamped to 0..1 and the product truncated toward zero: 0.375 of 8000
            // gives 3000, and 1.2 gives the full 8000.
            target = (int) (RangesKt.coerceIn(fraction, 0.0F, 1.0F) * duration);
        }
        Object instance = VoicePlaybackManager.INSTANCE;
        // Seeking happens before the state updates, so if seekTo throws, position and dragging
        // keep their old values.
        VoicePlaybackManager.seekTo(target, this.audioId);
        position.setIntValue(target);
        Boolean value = Boolean.FALSE;
        dragging.setValue(value);
        return Unit.INSTANCE;
    }
}
