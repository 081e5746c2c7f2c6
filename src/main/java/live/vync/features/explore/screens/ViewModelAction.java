/*
 * A no-argument action on the explore view model: variant 0 calls loadExplore, and any other value
 * calls refresh.
 */
package live.vync.features.explore.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.explore.viewmodel.ExploreViewModel;

public final class ViewModelAction implements Function0 {
    /**
     * 0 loads the explore data; every other value refreshes it.
     */
    public final int variant;
    public final ExploreViewModel $viewModel;

    public ViewModelAction(ExploreViewModel exploreViewModel, int i) {
        this.variant = i;
        this.$viewModel = exploreViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$viewModel.loadExplore();
                return Unit.INSTANCE;
            default:
                this.$viewModel.refresh();
                return Unit.INSTANCE;
        }
    }
}
