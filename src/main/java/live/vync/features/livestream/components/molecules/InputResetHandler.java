/*
 * One-argument callback that forwards a String to callback and resets two MutableStates, with the
 * order and values chosen by variant.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InputResetHandler implements Function1 {
    public final Function1 callback;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    // Selects which reset sequence invoke() performs.
    public final int variant;

    public InputResetHandler(int variant, MutableState mutableState, MutableState mutableState2, Function1 function1) {
        this.variant = variant;
        this.callback = function1;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // Variants 0 and 1 forward first, then set primaryState to an empty String and
            // secondaryState to false, so primaryState must hold a String here.
            case 0:
                this.callback.invoke((String) obj);
                this.primaryState.setValue("");
                this.secondaryState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke((String) obj);
                this.primaryState.setValue("");
                this.secondaryState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Any other variant resets first: primaryState is treated as a Boolean and set to
            // false, and secondaryState is set to null. The callback therefore runs after both
            // states change.
            default:
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(null);
                this.callback.invoke((String) obj);
                return Unit.INSTANCE;
        }
    }
}
