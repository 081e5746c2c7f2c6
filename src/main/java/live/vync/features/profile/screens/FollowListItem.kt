/*
 * Renders one row of a lazy follow list. It looks up the user at the given index and checks
 * whether that user is in the followed set or is the current user. It then hands FollowUserItem
 * remembered click and message callbacks.
 */
package live.vync.features.profile.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import live.vync.features.home.screens.FollowUserAction
import live.vync.features.messaging.components.organisms.DeferredCallback
import live.vync.features.profile.models.FollowUser

/** Item content of the follow list: renders the row of the user at an index. */
class FollowListItem(
    val follows: List<FollowUser>,
    val followedIds: Set<String>,
    val currentUserId: String?,
    val onClick: (FollowUser) -> Unit,
    val onMessage: (String, String, String) -> Unit,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // Throws if index is outside the follows list.
        val follow = follows[index]
        val isFollowed = followedIds.contains(follow.id)
        val isOwnProfile = follow.id == currentUserId
        FollowUserItem(
            follow,
            isFollowed,
            isOwnProfile,
            remember(follow, onClick) {
                FollowUserAction(follow, onClick, 2)
            },
            remember(onMessage, follow) {
                DeferredCallback(13, onMessage, follow)
            },
        )
    }
}
