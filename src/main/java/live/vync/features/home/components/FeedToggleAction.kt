package live.vync.features.home.components

import live.social.features.home.models.Feed
import live.vync.features.home.utils.FeedViewTracker
import live.vync.features.home.viewmodel.FeedViewModel

/**
 * Toggles the like state (kind 0) or the saved state of a feed item based on
 * [Feed.hasLiked] / [Feed.isSaved], then notifies [onChanged] and the [tracker].
 */
class FeedToggleAction(
    private val feed: Feed,
    private val viewModel: FeedViewModel,
    private val feedId: String,
    private val save: String,
    private val onChanged: (String) -> Unit,
    private val tracker: FeedViewTracker,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Any kind other than 0 toggles saved. A null hasLiked or isSaved counts as false, so
            // it likes or saves.
            0 -> if (feed.hasLiked == true) viewModel.unlikeFeed(feedId)
            else viewModel.likeFeed(feedId)
            else -> if (feed.isSaved == true) viewModel.unsaveFeed(feedId)
            else viewModel.saveFeed(feedId)
        }
        // Runs after the view model call whichever branch was taken.
        onChanged(feedId)
        tracker.forceImpression(feedId)
    }
}
