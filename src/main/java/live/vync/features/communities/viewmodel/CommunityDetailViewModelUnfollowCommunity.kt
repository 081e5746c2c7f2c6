/*
 * Unfollows the view model's current community and, on success, marks it unfollowed and lowers its
 * follower count in communityState. isFollowing is set true before the request and false after it,
 * whatever the outcome.
 */
package live.vync.features.communities.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.flow.update
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
/**
 * Unfollow the community
 */
suspend fun CommunityDetailViewModel.unfollowCommunity() {
    isFollowing.value = true
    when (val result = repository.unfollowCommunity(communityId)) {
        is NetworkSuccess -> {
            _isFollowing.value = false
            // States other than CommunitySuccess are returned unchanged.
            communityState.update { state ->
                if (state is CommunitySuccess) {
                    CommunitySuccess(
                        state.community.copy(
                            followersCount = maxOf(0, (state.community.followersCount ?: 0) - 1),
                            isFollowing = false
                        )
                    )
                } else state
            }
        }
        is ApiError -> {
            Timber.tag("CommunityDetailViewModel")
            ErrorReporter.onUnfollowFailed()
        }
        is EmptyResult -> {}
    }
    isFollowing.value = false
}
