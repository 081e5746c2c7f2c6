/*
 * Toggles like (actionType 0) or save (any other value) on a feed by calling the view-model method
 * opposite to its current flag.
 */
package live.vync.features.home.screens

import live.social.features.home.models.Feed
import live.vync.features.home.viewmodel.FeedViewViewModel

class FeedToggleAction(private val feed: Feed, private val feedViewModel: FeedViewViewModel, private val feedId: String, private val actionType: Int) : () -> Unit {
    override fun invoke() {
        when {
            actionType == 0 -> handleLikeToggle(feed, feedId, feedViewModel)
            else -> handleSaveToggle(feed, feedId, feedViewModel)
        }
    }

    companion object {
        /**
         * Only hasLiked == true counts as liked, so a null flag calls likeFeed. The save toggle
         * treats isSaved the same way.
         */
        private fun handleLikeToggle(feed: Feed, feedId: String, feedViewModel: FeedViewViewModel) { if (feed.hasLiked == true) feedViewModel.unlikeFeed(feedId) else feedViewModel.likeFeed(feedId) }
        private fun handleSaveToggle(feed: Feed, feedId: String, feedViewModel: FeedViewViewModel) { if (feed.isSaved == true) feedViewModel.unsaveFeed(feedId) else feedViewModel.saveFeed(feedId) }
    }
}
