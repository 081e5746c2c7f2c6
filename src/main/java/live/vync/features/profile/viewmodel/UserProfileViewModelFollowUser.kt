package live.vync.features.profile.viewmodel

import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess

// ==========================================
// USER ACTIONS
// ==========================================

/**
 * Follow another user.
 */
internal suspend fun UserProfileViewModel.followUser() {
    // Optimistic update: flip UI immediately, revert on error
    _isFollowingState.value = true
    _isFollowState.value = true  // Optimistic: show as following
    _isNotificationsEnabledState.value = false
    adjustFollowerCount(1)  // Optimistic: increment follower count

    when (val result = userProfileRepository.followUser(profileUserId)) {
        is NetworkSuccess -> {
            val status = result.data.status
            // A status containing "requested" or "pending" means not yet following, so the
            // optimistic follow and count increment are undone.
            if (status != null && (status.contains("requested") || status.contains("pending"))) {
                _isFollowInProgressState.value = true
                _isFollowState.value = false
                adjustFollowerCount(-1)  // Undo optimistic increment for a pending request
            } else {
                _isFollowInProgressState.value = false
                _isFollowState.value = true
            }
        }
        is ApiError -> {
            _isFollowState.value = false
            _isFollowInProgressState.value = false
            adjustFollowerCount(-1)  // Undo optimistic increment
        }
    }

    // Reset after either outcome so the in-flight flag does not stay set.
    _isFollowingState.value = false
}
