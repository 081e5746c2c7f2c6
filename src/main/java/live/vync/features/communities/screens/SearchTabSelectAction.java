/*
 * Filter-tab callbacks. invoke calls onFilterSelected on the held CommunitySearchViewModel with
 * SearchTab.ALL for variant 0, POSTS for 1 and PEOPLE for any other value, then returns
 * Unit.INSTANCE.
 */
package live.vync.features.communities.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.communities.viewmodel.CommunitySearchViewModel;

import search.SearchTab;

public final class SearchTabSelectAction implements Function0 {
    public final int variant;
    public final CommunitySearchViewModel viewModel;

    public SearchTabSelectAction(CommunitySearchViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                viewModel.onFilterSelected(SearchTab.ALL);
                return Unit.INSTANCE;
            case 1:
                viewModel.onFilterSelected(SearchTab.POSTS);
                return Unit.INSTANCE;
            default:
                // Every variant above 1 selects PEOPLE, not just 2.
                viewModel.onFilterSelected(SearchTab.PEOPLE);
                return Unit.INSTANCE;
        }
    }
}
