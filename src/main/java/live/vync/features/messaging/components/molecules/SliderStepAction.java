/*
 * Handles a step action on a voice-message slider, with the behaviour chosen by mode. Modes 0 and
 * 1 move the normalized position 0.1 forward or back, seek the shared voice manager to the
 * resulting step and store that step in an int state. Any other mode hands its values to
 * SliderKt.t.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.material3.SliderKt;
import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import app.voice.VoicePlaybackManager;

public final class SliderStepAction implements Function0 {
    public final int mode;
    public final float value;
    public final int maxSteps;
    /**
     * label and state are untyped because their types depend on mode: a String id and a
     * MutableIntState for modes 0 and 1, a Function0 and a ClosedFloatingPointRange otherwise. A
     * mismatch throws ClassCastException.
     */
    public final Object label;
    public final Object state;

    public SliderStepAction(float value, int maxSteps, int mode, Object label, Object state) {
        this.mode = mode;
        this.value = value;
        this.maxSteps = maxSteps;
        this.label = label;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object state = this.state;
        Object label = this.label;
        int maxSteps = this.maxSteps;
        float value = this.value;
        switch (mode) {
            case 0:
                String forwardId = (String) label;
                // Example: value 0.95 with maxSteps 200 gives 1.05, which clamps to 1.0, so the
                // position is 200. With maxSteps 0 or below the position is 0.
                float forwardFraction = RangesKt.coerceIn(value + 0.1f, 0.0f, 1.0f);
                int forwardPosition = maxSteps > 0 ? (int) (RangesKt.coerceIn(forwardFraction, 0.0f, 1.0f) * maxSteps) : 0;
                Object forwardLock = VoicePlaybackManager.lock;
                // The seek is issued first, then the int state is set to the same position.
                VoicePlaybackManager.seekWhenReady(forwardPosition, forwardId);
                ((MutableIntState) state).setIntValue(forwardPosition);
                return Boolean.TRUE;
            case 1:
                String backwardId = (String) label;
                // A backward step from 0.05 clamps -0.05 to 0.0, which gives position 0.
                float backwardFraction = RangesKt.coerceIn(value - 0.1f, 0.0f, 1.0f);
                int backwardPosition = maxSteps > 0 ? (int) (RangesKt.coerceIn(backwardFraction, 0.0f, 1.0f) * maxSteps) : 0;
                Object backwardLock = VoicePlaybackManager.lock;
                VoicePlaybackManager.seekWhenReady(backwardPosition, backwardId);
                ((MutableIntState) state).setIntValue(backwardPosition);
                return Boolean.TRUE;
            default:
                return SliderKt.t(value, maxSteps, (Function0) label, (ClosedFloatingPointRange) state);
        }
    }
}
