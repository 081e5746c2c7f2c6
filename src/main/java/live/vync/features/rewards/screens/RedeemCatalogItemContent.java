/*
 * Grid-cell content callback for the redeem catalog. It forwards its scope, composer and change
 * flags, plus two captured objects, to one of three cell functions: variant 0 the filter chip row,
 * 1 the search bar, and any other value the links row. invoke returns the result of the chosen
 * function.
 */
package live.vync.features.rewards.screens;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import live.vync.features.rewards.viewmodel.RedeemCatalogViewModel;

public final class RedeemCatalogItemContent implements Function3 {
    /**
     * Names aside, the type follows variant: a RedeemCatalogViewModel for 0 and 1, a Function0
     * otherwise.
     */
    public final Object $viewModel;
    /**
     * A State for variants 0 and 1, a Function0 otherwise. A wrong pairing fails with
     * ClassCastException when invoked.
     */
    public final Object $gradientBrush$delegate;
    public final int variant;

    public RedeemCatalogItemContent(int variant, Object object, Object object2) {
        this.variant = variant;
        this.$viewModel = object;
        this.$gradientBrush$delegate = object2;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        if (this.variant != 0) {
            if (this.variant != 1) {
                // changed is passed boxed as an Integer, not unboxed to an int.
                return RedeemCatalogScreenKt.recomposeLinksRowItem((Function0) this.$viewModel, (Function0) this.$gradientBrush$delegate, (LazyGridItemScope) scope, (Composer) composer, (Integer) changed);
            }
            return RedeemCatalogScreenKt.recomposeSearchBarItem((RedeemCatalogViewModel) this.$viewModel, (State) this.$gradientBrush$delegate, (LazyGridItemScope) scope, (Composer) composer, (Integer) changed);
        }
        return RedeemCatalogScreenKt.recomposeFilterChipItem((RedeemCatalogViewModel) this.$viewModel, (State) this.$gradientBrush$delegate, (LazyGridItemScope) scope, (Composer) composer, (Integer) changed);
    }
}
