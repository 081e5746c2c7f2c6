/*
 * Holds the arguments of one WalletScreen call and replays them with the given Composer on each
 * invoke: the back, convert and top-up callbacks, the view model, and the $$changed and $$default
 * values.
 */
package live.vync.features.wallet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WalletScreenContent implements Function2 {
    public final WalletViewModel $viewModel;
    public final Function0 $onBack;

    public final int $$changed;
    public final int $$default;
    public final Function0 $onConvert;
    public final Function0 $onTopUp;
    public final int kind;

    public WalletScreenContent(Function0 onBack, Function0 onConvert, Function0 onTopUp, WalletViewModel viewModel, int changed, int changeds, int kind) {
        this.kind = kind;
        this.$onBack = onBack;
        this.$onConvert = onConvert;
        this.$onTopUp = onTopUp;
        this.$viewModel = viewModel;
        this.$$changed = changed;
        // kind is stored, but both switch branches make the same call, so its value does not
        // change the result.
        this.$$default = changeds;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer p1Extra = (Composer) p1;
                // Bit 1 is forced on in $$changed before updateChangedFlags adjusts it; $$default
                // is passed unchanged, and the second invoke argument is ignored.
                WalletScreenKt.WalletScreen(this.$onBack, this.$onConvert, this.$onTopUp, this.$viewModel, p1Extra, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
            default: {
                Composer p1Extra = (Composer) p1;
                WalletScreenKt.WalletScreen(this.$onBack, this.$onConvert, this.$onTopUp, this.$viewModel, p1Extra, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            }
        }
    }
}
