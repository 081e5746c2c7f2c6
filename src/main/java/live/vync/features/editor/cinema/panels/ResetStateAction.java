/*
 * Action with two behaviours picked by kind, both reading and writing shared Compose state. Kind 0
 * treats flagState as a Boolean gate for onConfirm and then clears dismissState. Any other kind
 * treats flagState as a Float and dismissState as a Boolean.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ResetStateAction implements Function0 {
    public final int kind;
    public final Function0 onConfirm;
    public final MutableState flagState;
    public final MutableState dismissState;

    public ResetStateAction(Function0 function0, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.onConfirm = function0;
        this.flagState = mutableState;
        this.dismissState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MutableState mutableState = this.flagState;
                // Because the flag is cleared before onConfirm runs, a repeated invoke finds it
                // false and does not confirm again unless something sets it true in between.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                    this.onConfirm.invoke();
                }
                // Cleared whether or not the gate was open.
                this.dismissState.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                MutableState mutableState2 = this.flagState;
                // Example: a value of 0.4 is reset to 0 with no confirm; a later invoke then sees
                // 0 and calls onConfirm only if dismissState holds false.
                if (((Float) mutableState2.getValue()).floatValue() == 0.0f) {
                    if (!((Boolean) this.dismissState.getValue()).booleanValue()) {
                        this.onConfirm.invoke();
                    }
                } else {
                    mutableState2.setValue(Float.valueOf(0.0f));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
