package live.vync.features.profile.viewmodel

/**
 * Sealed class representing the outcome of blocking or unblocking a user.
 */
sealed class BlockState {
    /**
     * Success variants carry the username; error variants carry only a message.
     */
    data class BlockSuccess(val username: String) : BlockState()
    data class BlockError(val message: String) : BlockState()
    data class UnblockSuccess(val username: String) : BlockState()
    data class UnblockError(val message: String) : BlockState()
}
