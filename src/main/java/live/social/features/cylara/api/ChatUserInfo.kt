/*
 * Describes the sender of a chat message as decoded from snake_case JSON, where only id and
 * display name are required.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.VerificationBadge

/**
 * A null avatar, badge list or gifter field means the key was absent rather than zero, false or
 * empty, so callers pick their own fallback.
 */
@Serializable
data class ChatUserInfo(
    val id: String,
    @SerialName("display_name") val displayName: String,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("verification_badges") val verificationBadges: List<VerificationBadge>? = null,
    @SerialName("gifter_level") val gifterLevel: Int? = null,
    @SerialName("gifter_badge_tier") val gifterBadgeTier: Int? = null,
    @SerialName("gifter_style_off") val gifterStyleOff: Boolean? = null
)
