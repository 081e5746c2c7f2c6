/*
 * Runs no-argument actions on one CommunityDetailViewModel, with variant choosing the action: 0
 * loads the next feed page, 1 reloads feeds, 2 loads the next media page, 3 joins, 4 leaves, and
 * any other value calls retry. Each path returns Unit.INSTANCE.
 */
package live.vync.features.communities.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.communities.viewmodel.CommunityDetailViewModel;
import live.vync.features.communities.viewmodel.CommunityMediaSuccess;
import live.vync.features.communities.viewmodel.DataState;
import live.vync.features.communities.viewmodel.FeedsSuccess;
import live.vync.features.communities.viewmodel.ViewState;

public final class CommunityDetailActions implements Function0 {
    public final int variant;
    public final CommunityDetailViewModel viewModel;

    public CommunityDetailActions(CommunityDetailViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    CommunityDetailViewModel viewModel = this.viewModel;
                    // The state is read once, so the type check and the hasMore check see the same
                    // value.
                    ViewState value = (ViewState) viewModel.feedsState.getValue();
                    // Load the next page only when more feeds exist and none is loading.
                    if (value instanceof FeedsSuccess
                            && ((FeedsSuccess) value).hasMore && !viewModel.isLoadingMoreFeeds) {
                        viewModel.loadFeeds(false, true);
                    }
                    // Any other state, such as a loading or error value, returns here without
                    // starting a load.
                    return Unit.INSTANCE;
                }
            case 1:
                // Passes true as the first argument, where the paging case above passes false;
                // both pass true as the second.
                this.viewModel.loadFeeds(true, true);
                return Unit.INSTANCE;
            case 2:
                {
                    CommunityDetailViewModel viewModel = this.viewModel;
                    DataState value = (DataState) viewModel.mediaState.getValue();
                    // Applies the same guard as the feed case to mediaState: nothing happens
                    // unless the state is CommunityMediaSuccess, hasMore is set and
                    // isLoadingMoreMedia is false.
                    if (value instanceof CommunityMediaSuccess
                            && ((CommunityMediaSuccess) value).hasMore && !viewModel.isLoadingMoreMedia) {
                        viewModel.loadMedia(false, true);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                this.viewModel.joinCommunity();
                return Unit.INSTANCE;
            case 4:
                this.viewModel.leaveCommunity();
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 to 4 ends up here.
                this.viewModel.retry();
                return Unit.INSTANCE;
        }
    }
}
