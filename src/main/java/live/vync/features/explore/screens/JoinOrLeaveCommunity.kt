/*
 * Joins or leaves an explore community through the repository, depending on toJoin. On an
 * ApiError2 result, it restores both the community's follow flag and its member count in the
 * shared maps, then shows a toast for the attempted action. The community id leaves the pending
 * set in the finally block whatever the outcome, including a thrown exception.
 */
package live.vync.features.explore.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import java.util.Locale
import live.vync.core.network.ApiError2
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.explore.models.ExploreCommunity

private suspend fun joinOrLeaveCommunity(
    toJoin: Boolean,
    communitiesRepo: CommunitiesRepository,
    community: ExploreCommunity,
    optimisticJoin: Boolean?,
    optimisticMemberCount: Int?,
    joinedToastFormat: String,
    leftToastFormat: String,
    context: Context,
    communityFollowStates: MutableState<Map<String, Boolean>>,
    communityCounts: MutableState<Map<String, Int>>,
    pendingCommunityIds: MutableState<Set<String>>
) {
    try {
        val result = if (toJoin) {
            communitiesRepo.followCommunity(community.id)
        } else {
            communitiesRepo.unfollowCommunity(community.id)
        }
        if (result is ApiError2) {
            // Each null optimistic value drops the community's key from its map rather than
            // storing a value.
            communityFollowStates.value = if (optimisticJoin != null) communityFollowStates.value + (community.id to optimisticJoin) else communityFollowStates.value - community.id
            communityCounts.value = if (optimisticMemberCount != null) communityCounts.value + (community.id to optimisticMemberCount) else communityCounts.value - community.id
            // The template follows the action that was attempted, not the state being restored.
            val toastTemplate = if (toJoin) joinedToastFormat else leftToastFormat
            val name = community.name ?: ""
            Toast.makeText(context, String.format(Locale.getDefault(), toastTemplate, name), Toast.LENGTH_SHORT).show()
        }
    } finally {
        pendingCommunityIds.value = pendingCommunityIds.value - community.id
    }
}
