/*
 * Follows the current community, raising the loading flag around the repository call. A successful
 * reply either marks a join request as pending or marks the community followed and raises its
 * follower count by one. Errors are reported, and an empty result changes nothing.
 */
package live.vync.features.communities.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.flow.update
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
internal suspend fun CommunityDetailViewModel.followCommunity() {
    val _isLoading = isLoading
    _isLoading.value = true
    when (val result = communitiesRepository.followCommunity(communityId)) {
        is NetworkSuccess -> {
            val response = result.data
            if (response.isRequest) {
                _joinRequested.value = true
            } else {
                _isFollowedFlow.value = true
                val _communityState = communityState
                _communityState.update { current ->
                    if (current is CommunityDetailSuccess) {
                        val c = current.community
                        // A null follower count counts as 0, so it becomes 1.
                        CommunityDetailSuccess(c.copy(followersCount = (c.followersCount ?: 0) + 1, isFollowed = true))
                    } else current
                }
            }
        }
        is ApiError2 -> {
            Timber.tag("CommunityDetailViewModel")
            ErrorReporter.error()
        }
        is EmptyResult -> { /* no-op */ }
    }
    val _isLoading2 = isLoading
    _isLoading2.value = false
}
