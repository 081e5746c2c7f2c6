/*
 * Applies updateFeeds locally before the server delete runs. If the delete returns ApiError2 and
 * profileUserId is known, feeds reload from the start with a loading state.
 */
package live.vync.features.profile.viewmodel

import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.vync.features.livestream.chat.ChatFilterFunction

internal suspend fun ProfileViewModel.permanentlyDeleteFeedTask(feedId: String) {
    updateFeeds(ChatFilterFunction(feedId, 23))
    when (feedRepository.permanentlyDeleteFeed(feedId)) {
        is NetworkSuccess -> { /* deleted */ }
        is ApiError2 -> {
            val userId = profileUserId
            if (userId != null) {
                loadUserFeeds(userId, refresh = true, showLoadingState = true)
            }
        }
    }
}
