package live.vync.features.profile.viewmodel

import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess
import live.vync.features.livestream.chat.ChatFilterFunction

internal suspend fun UserProfileViewModel.blockUser(targetUsername: String) {
    // Optimistic: hide immediately, then verify via block status
    val wasHidden = _isHiddenState.value
    _isHiddenState.value = true

    val blockResult = feedRepository.blockUser(targetUsername)
    if (blockResult is NetworkSuccess) {
        updateFeedStates(ChatFilterFunction(targetUsername, 25))
        _currentUserIdState.value = BlockSuccess(username)
    } else if (blockResult is ApiError) {
        // Check the live block status to determine the true state.
        val statusResult = profileRepository.getRelationshipStatus(targetUsername)
        // A failed status lookup gives null, which counts as unknown rather than not blocked.
        val relationship = (statusResult as? NetworkSuccess)?.data
        val actuallyBlocked = relationship?.blockedByMe
        if (actuallyBlocked == true) {
            // Block did succeed — keep hidden
            _isHiddenState.value = true
            updateFeedStates(ChatFilterFunction(targetUsername, 26))
            _currentUserIdState.value = BlockSuccess(username)
        } else {
            // Block actually failed — revert optimistic state
            _isHiddenState.value = if (actuallyBlocked == false) false else wasHidden
            _currentUserIdState.value = BlockError(blockResult.message ?: "Failed to block user")
        }
    }
}
