package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.VerificationBadge

/**
 * The user behind a room participant. Only id is required; the other keys decode as null when
 * absent.
 */
@Serializable
data class ParticipantUserInfo(
    val id: String,
    val username: String? = null,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("verification_badges") val verificationBadges: List<VerificationBadge>? = null,
    @SerialName("gifter_level") val gifterLevel: Int? = null,
    @SerialName("gifter_badge_tier") val gifterBadgeTier: Int? = null,
    @SerialName("gifter_style_off") val gifterStyleOff: Boolean? = null,
)
