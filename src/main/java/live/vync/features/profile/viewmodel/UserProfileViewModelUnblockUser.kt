/*
 * Unblocks a user by clearing the blocked flag before the request and restoring it on an API
 * error, posting the outcome to _currentUserId.
 */
package live.vync.features.profile.viewmodel

import live.vync.core.network.NetworkResult

/**
 * Body of the coroutine launched by UserProfileViewModel.unblockUser.
 */
private suspend fun UserProfileViewModel.unblockUser(
    userId: String
) {
    // Captured first, so the message and the reload use the name as it was at the start; a blank
    // name skips the reload.
    val profileName = username
    _blocked.value = false
    when (val result = feedRepository.unblockUser(userId)) {
        is NetworkResult.Success -> {
            _currentUserId.value = UserActionState.UnblockSuccess(profileName)
            if (profileName.isNotBlank()) {
                loadProfile(false)
            }
        }

        is NetworkResult.ApiError -> {
            _blocked.value = true
            _currentUserId.value = UserActionState.UnblockError(result.message ?: "Failed to unblock user")
        }

        else -> Unit
    }
}
