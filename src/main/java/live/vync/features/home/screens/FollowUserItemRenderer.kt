/*
 * Draws one row of a lazy list of users, chosen by index, as a FeedActivityRow. Each row gets its
 * current-user and following flags, plus click callbacks that are remembered per user.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kk.FeedActivityRow
import live.vync.features.profile.models.FollowUser

class FollowUserItemRenderer(
    val users: List<FollowUser>,
    val currentUserId: String?,
    val followingIds: Set<String>,
    val onUserClick: (String) -> Unit,
    val onFollowClick: (FollowUser) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be inside users, or the list lookup throws.
        val user = users[index]
        // A null currentUserId means no row is marked as the current user; remember keys rebuild a
        // wrapper only when the user or its callback changes.
        FeedActivityRow(
            user = user,
            isCurrentUser = currentUserId != null && user.id == currentUserId,
            isFollowing = followingIds.contains(user.id),
            onClick = remember(user, onUserClick) { FollowUserAction(user, onUserClick, 0) },
            onFollowClick = remember(onFollowClick, user) { FollowUserAction(onFollowClick, user) }
        )
    }
}
