/*
 * Wraps a dismiss-then-confirm action as a no-argument callback: it first sets the captured
 * Boolean state to false, then invokes onConfirm, and returns Unit.INSTANCE. Every variant,
 * including any unknown value, runs those same two steps, so the variant does not change
 * behaviour.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAndInvokeLambda implements Function0 {
    public final int variant;
    public final Function0 onConfirm;
    public final MutableState filtersExpanded$delegate;

    public DismissAndInvokeLambda(Function0 onConfirm, MutableState mutableState, int variant) {
        this.variant = variant;
        this.onConfirm = onConfirm;
        this.filtersExpanded$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The state is set to false before onConfirm runs, so anything onConfirm reads
                // from this state already sees false.
                this.filtersExpanded$delegate.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 1:
                this.filtersExpanded$delegate.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            default:
                this.filtersExpanded$delegate.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
        }
    }
}
