/*
 * Action with two behaviours chosen by kind. Kind 0 plays a text-handle-move haptic and writes
 * value into a float state. Any other kind updates a one-element float array cache and notifies a
 * callback only when the value changed.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueChangeAction implements Function0 {
    public final int kind;
    public final Object target;
    public final float value;
    public final Object callback;

    public ValueChangeAction(Object target, float value, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                HapticFeedback hapticFeedback = (HapticFeedback) target;
                // For this kind the callback slot holds a MutableFloatState, not a function.
                MutableFloatState mutableFloatState = (MutableFloatState) callback;
                hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI());
                mutableFloatState.setFloatValue(value);
                return Unit.INSTANCE;
            }
            default: {
                float[] fArr = (float[]) target;
                Function1 function1 = (Function1) callback;
                // Example: with fArr[0] at 0.5, a value of 0.5 does nothing, while 0.75 stores
                // 0.75 and calls the callback once. A NaN value never equals the stored one, so it
                // is written and reported on every call.
                if (fArr[0] != value) {
                    fArr[0] = value;
                    // A null callback still lets the array update.
                    if (function1 != null) {
                        function1.invoke(Float.valueOf(value));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
