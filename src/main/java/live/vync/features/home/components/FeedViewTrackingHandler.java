/*
 * Poll-vote callback for one feed post. It forwards the voted post id, option id and post type to
 * FeedViewModel.votePoll together with the captured post id, then forces an impression for the
 * captured feed id on FeedViewTracker.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import live.vync.features.home.utils.FeedViewTracker;
import live.vync.features.home.viewmodel.FeedViewModel;

public final class FeedViewTrackingHandler implements Function3<String, String, String, Unit> {
    public final String $feedId;
    public final FeedViewTracker $feedViewTracker;
    public final FeedViewModel $viewModel;
    public final String $postId;

    public FeedViewTrackingHandler(FeedViewModel viewModel, String postId, FeedViewTracker feedViewTracker, String feedId) {
        this.$viewModel = viewModel;
        this.$postId = postId;
        this.$feedViewTracker = feedViewTracker;
        this.$feedId = feedId;
    }

    @Override
    public Unit invoke(String post_id, String option_id, String postType) {
        // The vote is sent first, so the impression is forced only after votePoll returns. If
        // votePoll throws, no impression is recorded.
        this.$viewModel.votePoll(post_id, option_id, postType, this.$postId);
        this.$feedViewTracker.forceImpression(this.$feedId);
        return Unit.INSTANCE;
    }
}
