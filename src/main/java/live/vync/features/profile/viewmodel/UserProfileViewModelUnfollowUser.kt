/*
 * Unfollows the profile by clearing the following, pending and notification flags and lowering the
 * follower count before the request, then restoring them all if it returns an API error.
 */
package live.vync.features.profile.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import live.vync.core.network.NetworkResult
/**
 * Body of the coroutine launched by UserProfileViewModel.unfollowUser; updates the UI first and rolls back on failure.
 */
private suspend fun UserProfileViewModel.unfollowUser() {
    _followInProgress.value = true
    val previousFollowing = _isFollowing.value
    val previousPending = _followPending.value
    val previousMuted = _notificationsEnabled.value
    _isFollowing.value = false
    _followPending.value = false
    _notificationsEnabled.value = false
    // The count moves only when following was true, so a null or false value leaves it alone; the
    // rollback below mirrors this check.
    if (previousFollowing == true) {
        adjustFollowerCount(-1)
    }
    val result = userProfileRepository.unfollowUser(profileUserId)
    if (result is NetworkResult.ApiError) {
        _isFollowing.value = previousFollowing
        _followPending.value = previousPending
        _notificationsEnabled.value = previousMuted
        if (previousFollowing == true) {
            adjustFollowerCount(1)
        }
        Timber.tag("UserProfileViewModel")
        ErrorReporter.logFailure()
    }
    // Cleared after success and failure alike, so the follow control is released either way.
    _followInProgress.value = false
}
