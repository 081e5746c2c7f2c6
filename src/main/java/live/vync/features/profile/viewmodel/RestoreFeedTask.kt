/*
 * Restores a feed on the server. On success, feeds reload from the start with a loading state when
 * profileUserId is known; on ApiError2 the state is left as it is.
 */
package live.vync.features.profile.viewmodel

import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess

internal suspend fun ProfileViewModel.restoreFeedTask(feedId: String) {
    when (feedRepository.restoreFeed(feedId)) {
        is NetworkSuccess -> {
            val userId = profileUserId
            if (userId != null) {
                loadUserFeeds(userId, refresh = true, showLoadingState = true)
            }
        }
        is ApiError2 -> {
            // Keep the deleted feed view
        }
    }
}
