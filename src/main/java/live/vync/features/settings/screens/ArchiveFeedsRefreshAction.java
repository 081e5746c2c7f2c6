/*
 * Holds two archive-feed load actions in one Function0 type, chosen by kind: kind 0 loads the next
 * page only while the view model reports more and no load job is running, and any other kind calls
 * loadArchiveFeeds(true) with no checks. ArchiveFeedsScreen remembers kind 0 as its load-more
 * callback and kind 1 as its last callback argument.
 */
package live.vync.features.settings.screens;

import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.settings.viewmodel.ArchiveFeedsViewModel;

public final class ArchiveFeedsRefreshAction implements Function0 {
    public final int kind;
    public final ArchiveFeedsViewModel viewModel;

    public ArchiveFeedsRefreshAction(ArchiveFeedsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ArchiveFeedsViewModel viewModel = this.viewModel;
                // Once hasMore is false, further load-more triggers do nothing.
                if (viewModel.hasMore) {
                    // Skip while a previous load is still running
                    Job loadJob = viewModel.loadJob;
                    if (loadJob == null || !loadJob.isActive()) {
                        viewModel.loadArchiveFeeds(false);
                    }
                }

                return Unit.INSTANCE;
            }
            default: {
                this.viewModel.loadArchiveFeeds(true);
                return Unit.INSTANCE;
            }
        }
    }
}
