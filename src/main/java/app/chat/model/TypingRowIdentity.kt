package app.chat.model

/**
 * Resolved identity for a typing-dot row.
 */
data class TypingRowIdentity(
    val avatarUrl: String?,
    val displayName: String?,
    val resolved: Boolean,
) {
    /**
     * Data-class equality makes any all-null, unresolved identity equal to this value.
     */
    companion object {
        /** Identity with no avatar or name that is not yet resolved. */
        val UNRESOLVED = TypingRowIdentity(null, null, false)
    }
}
