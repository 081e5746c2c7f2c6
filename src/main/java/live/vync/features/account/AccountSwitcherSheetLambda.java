/*
 * Restart callback that re-runs AccountSwitcherSheet as a Compose (Composer, Int) function, using
 * the arguments captured from the previous call. The generic invoke casts the first argument to
 * Composer, unboxes the Integer and delegates to the typed invoke. Because the typed invoke
 * returns nothing, the generic one returns Unit. The variant field picks a switch branch.
 */
package live.vync.features.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccountSwitcherSheetLambda implements Function2 {
    public final int variant;
    public final boolean $visible;
    public final Function0<Unit> $onDismiss;
    public final Function0<Unit> $onConfirm;
    public final Modifier $modifier;
    public final AccountSwitcherViewModel $viewModel;
    /**
     * Changed flags from the original call; bit 1 is forced on before they are reused.
     */
    public final int $$changed;
    /**
     * Default-argument mask, forwarded unchanged.
     */
    public final int $$default;

    public AccountSwitcherSheetLambda(boolean $visible, Function0<Unit> function0, Function0<Unit> function02, Modifier modifier, AccountSwitcherViewModel accountSwitcherViewModel, int $changed, int $default, int variant) {
        this.variant = variant;
        this.$visible = $visible;
        this.$onDismiss = function0;
        this.$onConfirm = function02;
        this.$modifier = modifier;
        this.$viewModel = accountSwitcherViewModel;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Integer) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int $composer) {
        // Every variant restarts the same sheet composition.
        switch (this.variant) {
            case 0: {
                // OR-ing in 1 sets the force bit so the restarted call recomposes instead of
                // skipping; updateChangedFlags then adjusts the flags for reuse.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AccountSwitcherComposables.AccountSwitcherSheet(this.$visible, this.$onDismiss, this.$onConfirm, this.$modifier, this.$viewModel, composer, updateChangedFlags, this.$$default);
                break;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AccountSwitcherComposables.AccountSwitcherSheet(this.$visible, this.$onDismiss, this.$onConfirm, this.$modifier, this.$viewModel, composer, updateChangedFlags, this.$$default);
                break;
            }
        }
    }
}
