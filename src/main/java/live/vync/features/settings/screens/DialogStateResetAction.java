/*
 * A no-argument callback that resets two MutableStates, one for a dialog and one for its outcome,
 * with the variant choosing the values written. Variants 0 and 1 set the first state to false and
 * clear the second to null. Variants 2 to 5 set the first to false and the second to true. Any
 * other value writes null to both.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogStateResetAction implements Function0 {
    public final int variant;
    /**
     * Receives Boolean.FALSE in variants 0 to 5 and null in every other variant, so readers of
     * this state see null rather than false after those variants.
     */
    public final MutableState dialogState;
    public final MutableState resultState;

    public DialogStateResetAction(MutableState dialogState, MutableState resultState, int variant) {
        this.variant = variant;
        this.dialogState = dialogState;
        this.resultState = resultState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch writes dialogState first, then resultState, and returns Unit. No branch
        // reads either state, so the result does not depend on the current values.
        switch (this.variant) {
            case 0:
                this.dialogState.setValue(Boolean.FALSE);
                this.resultState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.dialogState.setValue(Boolean.FALSE);
                this.resultState.setValue(null);
                return Unit.INSTANCE;
            // Variants 2 to 5 leave resultState at true. Variants 0 and 1 leave it null.
            case 2:
                this.dialogState.setValue(Boolean.FALSE);
                this.resultState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.dialogState.setValue(Boolean.FALSE);
                this.resultState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.dialogState.setValue(Boolean.FALSE);
                this.resultState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.dialogState.setValue(Boolean.FALSE);
                this.resultState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                // Variants 6 to 8 and the default clear both states to null instead of writing a
                // Boolean into the first.
                this.dialogState.setValue(null);
                this.resultState.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.dialogState.setValue(null);
                this.resultState.setValue(null);
                return Unit.INSTANCE;
            case 8:
                this.dialogState.setValue(null);
                this.resultState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.dialogState.setValue(null);
                this.resultState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
