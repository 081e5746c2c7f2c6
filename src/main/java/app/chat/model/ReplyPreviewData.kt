package app.chat.model

/** Typed preview shown when a message replies to another one. */
data class ReplyPreviewData(
    val senderName: String?,
    val senderBadges: List<Badge>? = null,
    val previewLabel: ConversationMarker,
    val mediaUrl: String? = null,
    val mediaType: MediaType2? = null,
)
