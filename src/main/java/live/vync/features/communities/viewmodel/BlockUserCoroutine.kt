/*
 * Blocks a user through the feed repository and, only on success, removes that user's feeds from
 * the loaded list, keeping its cursor and hasMore flag.
 */
package live.vync.features.communities.viewmodel

import kotlinx.coroutines.flow.update
import live.vync.core.network.NetworkSuccess

internal suspend fun CommunityDetailViewModel.blockUser(userId: String) {
    val result = feedRepository.blockUser(userId)
    if (result is NetworkSuccess) {
        // Drop every feed posted by the blocked user
        _feedsState.update { current ->
            if (current is FeedsSuccess) {
                // Feeds with a null user are kept, since null never equals userId.
                val updated = current.feeds.filter { it.user?.id != userId }
                FeedsSuccess(current.cursor, updated, current.hasMore)
            } else {
                current
            }
        }
    }
}
