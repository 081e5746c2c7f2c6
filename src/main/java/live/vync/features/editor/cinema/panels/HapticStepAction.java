/*
 * Runs as an action with no arguments: it plays a text-handle-move haptic pulse, then reports a
 * value one 0.2 step away from the stored value, downward for kind 0 and upward for any other
 * kind.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HapticStepAction implements Function0 {
    public final int kind;
    public final HapticFeedback haptic;
    public final Function1 onValueChange;
    /**
     * Set at construction, so calling one instance again reports the same result and does not step
     * further; for example, 1.0 always gives 0.8 for kind 0 and 1.2 otherwise.
     */
    public final float value;

    public HapticStepAction(HapticFeedback haptic, Function1 onValueChange, float value, int kind) {
        this.kind = kind;
        this.haptic = haptic;
        this.onValueChange = onValueChange;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int feedbackType = HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI();
                this.haptic.performHapticFeedback_CdsT49E(feedbackType);
                // No clamping happens here; any limit on the range is left to onValueChange.
                Float f = this.value - 0.2f;
                this.onValueChange.invoke(f);
                return Unit.INSTANCE;
            default:
                int feedbackType2 = HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI();
                this.haptic.performHapticFeedback_CdsT49E(feedbackType2);
                Float f2 = this.value + 0.2f;
                this.onValueChange.invoke(f2);
                return Unit.INSTANCE;
        }
    }
}
