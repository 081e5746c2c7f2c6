package live.vync.features.cylara.realtime

import live.vync.features.auth.models.VerificationBadge

/**
 * Only id and message are non-null text. Sender fields may be null, and the badge and gifter
 * fields default to null.
 */
data class ChatMessage(
    override val seq: Int,
    val id: String,
    val userId: String?,
    val username: String?,
    val avatarUrl: String?,
    val message: String,
    val createdAt: String?,
    /** Verification badges of the sender; null when the message carried none. */
    val verificationBadges: List<VerificationBadge>? = null,
    val gifterLevel: Int? = null,
    val gifterBadgeTier: Int? = null,
    val gifterStyleOff: Boolean? = null,
) : RealtimeEvent()
