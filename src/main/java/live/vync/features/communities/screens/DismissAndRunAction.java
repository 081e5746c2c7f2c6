/*
 * Runs two dialog confirm callbacks. Each branch first sets the stored visibility state to false
 * and then calls the stored action, so the dialog is hidden even if the action throws. Variant 0
 * and every other variant do the same work.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAndRunAction implements Function0 {
    public final int variant;
    public final Function0 action;
    public final MutableState visibleState;

    public DismissAndRunAction(Function0 function0, MutableState mutableState, int i) {
        this.variant = i;
        this.action = function0;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Any variant other than 0 takes the default branch, which behaves identically.
        switch (variant) {
            case 0:
                Function0 onConfirm = this.action;
                MutableState showBanDialog$delegate = this.visibleState;
                showBanDialog$delegate.setValue(Boolean.FALSE);
                onConfirm.invoke();
                return Unit.INSTANCE;
            default:
                Function0 onConfirm2 = this.action;
                MutableState showRemoveDialog$delegate = this.visibleState;
                showRemoveDialog$delegate.setValue(Boolean.FALSE);
                onConfirm2.invoke();
                return Unit.INSTANCE;
        }
    }
}
