package live.vync.features.profile.viewmodel

import live.vync.core.network.NetworkResult

/**
 * Body of the coroutine launched by UserProfileViewModel.togglePostNotifications; reverts the switch on failure.
 */
private suspend fun UserProfileViewModel.togglePostNotifications(
    postId: String,
    enable: Boolean
) {
    when (profileRepository.setPostNotifications(postId, enable)) {
        is NetworkResult.ApiError -> {
            // The switch goes back to the opposite of the requested value. Success leaves it as
            // set.
            _notificationsEnabled.value = !enable
        }

        else -> Unit
    }
    // Cleared after both success and error results.
    _notificationsUpdating.value = false
}
