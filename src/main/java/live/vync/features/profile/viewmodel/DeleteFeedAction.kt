/*
 * Deletes the feed held by the current FeedOptions actions state, removing it from the list before
 * the service call and calling loadUserFeeds for the profile user on a network error.
 */
package live.vync.features.profile.viewmodel

import live.vync.core.network.NetworkError

/** Delete a feed — optimistic UI then refresh on failure. */
internal suspend fun ProfileViewModel.deleteFeedAction() {
        // With any other actions state the call does nothing.
        val feedId = (_feedActionsState.value as? FeedActionsState.FeedOptions)?.feedId ?: return
        updateFeeds { feeds -> feeds.filter { it.id != feedId } }
        val result = feedInteractionService.deleteFeed(feedId)
        if (result is NetworkError) {
            val userId = profileUserId
            if (userId != null) loadUserFeeds(userId, true, true)
        }
}
