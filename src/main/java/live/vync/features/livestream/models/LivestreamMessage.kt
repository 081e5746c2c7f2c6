package live.vync.features.livestream.models

import live.vync.features.auth.models.VerificationBadge

/**
 * One livestream chat message, as the chat manager builds it from history, the realtime feed or
 * an optimistic send.
 */
data class LivestreamMessage(
    val id: String,
    val roomId: String,
    val userId: String,
    val displayName: String,
    val avatarUrl: String?,
    val message: String,
    val timestamp: Long,
    val isSystemMessage: Boolean = false,
    val verificationBadges: List<VerificationBadge>? = null,
    val gifterLevel: Int? = null,
    val gifterBadgeTier: Int? = null,
    val gifterStyleOff: Boolean? = null
) {
    val username: String get() = displayName
    val content: String get() = message
}
