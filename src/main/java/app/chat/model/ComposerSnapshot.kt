package app.chat.model

/** Immutable view of the composer at a point in time. */
data class ComposerSnapshot(
    val text: String,
    val replyToMessageId: String?,
    val isEditingExistingMessage: Boolean,
    val replyRestored: Boolean,
    val storedReplyToMessageId: String?,
)
