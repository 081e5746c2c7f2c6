/*
 * Starts saved-feed loading on the view model. Variant 0 calls loadSavedFeeds(false) only while
 * hasMore is true and no load job is active. Any other variant calls loadSavedFeeds(true)
 * unconditionally.
 */
package live.vync.features.settings.screens;

import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.settings.viewmodel.SavedFeedsViewModel;

public final class SavedFeedsRefreshAction implements Function0 {
    public final int variant;
    public final SavedFeedsViewModel viewModel;

    public SavedFeedsRefreshAction(SavedFeedsViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                SavedFeedsViewModel savedFeedsViewModel = this.viewModel;
                if (savedFeedsViewModel.hasMore) {
                    Job job = savedFeedsViewModel.loadJob;
                    // A null loadJob counts as idle, and so does a finished or cancelled one.
                    // Repeated calls while a load is active do nothing.
                    if (!(job != null && job.isActive())) {
                        savedFeedsViewModel.loadSavedFeeds(false);
                    }
                }
                return Unit.INSTANCE;
            default:
                // The default skips both the hasMore and the loadJob checks, so it can start while
                // another load is running.
                this.viewModel.loadSavedFeeds(true);
                return Unit.INSTANCE;
        }
    }
}
