/*
 * Describes one room chat message as a kotlinx.serialization model, mapping snake_case keys such
 * as room_id to camelCase properties.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.VerificationBadge

/**
 * Fields with defaults may be absent from input and then decode to false or null, while id,
 * roomId, userId, username, content and timestamp must be present.
 */
@Serializable
data class CylaRaMessage(
    val id: String,
    @SerialName("room_id")
    val roomId: String,
    @SerialName("user_id")
    val userId: String,
    val username: String,
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    val content: String,
    val timestamp: Long,
    @SerialName("is_system_message")
    val isSystemMessage: Boolean = false,
    @SerialName("verification_badges")
    val verificationBadges: List<VerificationBadge>? = null,
    @SerialName("gifter_level")
    val gifterLevel: Int? = null,
    @SerialName("gifter_badge_tier")
    val gifterBadgeTier: Int? = null,
    @SerialName("gifter_style_off")
    val gifterStyleOff: Boolean? = null
)
