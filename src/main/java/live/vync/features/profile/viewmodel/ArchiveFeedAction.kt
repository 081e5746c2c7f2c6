/*
 * Removes the feed from the shown list before archiving it; on a network error, calls
 * loadUserFeeds for the profile user.
 */
package live.vync.features.profile.viewmodel

import live.vync.core.network.NetworkError

/** Archive a feed — optimistic UI then API. */
internal suspend fun ProfileViewModel.archiveFeedAction(feedId: String) {
    updateFeeds { it.filter { feed -> feed.id != feedId } }
    val result = feedRepository.archiveFeed(feedId)
    if (result is NetworkError) {
        val userId = profileUserId
        if (userId != null) loadUserFeeds(userId, true, true)
    }
}
