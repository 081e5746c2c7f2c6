package app.chat.model

import live.vync.core.media.MediaType2
import live.vync.features.auth.models.VerificationBadge

/** Typed preview shown when a message replies to another one. */
data class ReplyPreviewData(
    val senderName: String?,
    val senderBadges: List<VerificationBadge>? = null,
    val previewLabel: PreviewLabel,
    val mediaUrl: String? = null,
    val mediaType: MediaType2? = null,
)
