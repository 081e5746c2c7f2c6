/*
 * Callback handed to the hidden-feeds list; HiddenFeedsScreen builds one with mode 0 for load-more
 * and one with mode 1 for retry. Mode 0 asks HiddenFeedsViewModel for another page only when
 * hasMore is set and loadJob is not active. Any other mode calls loadHiddenFeeds(true) with no
 * checks.
 */
package live.vync.features.settings.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.support.Job;
import live.vync.features.settings.viewmodel.HiddenFeedsViewModel;

public final class HiddenFeedsCallback implements Function0 {
    public final HiddenFeedsViewModel viewModel;
    public final int mode;

    public HiddenFeedsCallback(HiddenFeedsViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        HiddenFeedsViewModel viewModel = this.viewModel;
        switch (this.mode) {
            case 0:
                // Only load the next page when more remain and no load is running.
                if (viewModel.hasMore) {
                    Job job = viewModel.loadJob;
                    // A null job means no load was started, and an inactive one has ended, so this
                    // path starts no load while another is active.
                    if (job == null || !job.isActive()) {
                        viewModel.loadHiddenFeeds(false);
                        break;
                    }
                }
                break;
            default:
                viewModel.loadHiddenFeeds(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
