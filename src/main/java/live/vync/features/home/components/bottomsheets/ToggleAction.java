/*
 * Runs one of two fixed orderings over three callbacks, chosen by variant and by a flag fixed at
 * construction.
 */
package live.vync.features.home.components.bottomsheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
    // Selects which dispatch rule invoke applies.
    public final int variant;
    public final boolean condition;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Function0 finalAction;

    public ToggleAction(boolean condition, Function0 primaryAction, Function0 secondaryAction, Function0 finalAction, int variant) {
        this.variant = variant;
        this.condition = condition;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.finalAction = finalAction;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0: when condition is true, primary then secondary run and final is
                // skipped; when it is false, only final runs.
                if (this.condition) {
                    this.primaryAction.invoke();
                    this.secondaryAction.invoke();
                } else {
                    this.finalAction.invoke();
                }
                return Unit.INSTANCE;
            default:
                (this.condition ? this.primaryAction : this.secondaryAction).invoke();
                this.finalAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
