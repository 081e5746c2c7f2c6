/*
 * Serializable user record holding profile fields plus a gifter level and badge tier, with
 * snake_case JSON keys.
 */
package live.vync.features.wallet.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.VerificationBadge

/**
 * Every property has a default, so JSON missing any key still decodes, and absent nullable fields
 * stay null.
 */
@Serializable
data class GiftingUserDto(
    val id: String = "",
    val username: String = "",
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("verification_badges") val verificationBadges: List<VerificationBadge>? = null,
    @SerialName("gifter_level") val gifterLevel: Int? = null,
    @SerialName("gifter_badge_tier") val gifterBadgeTier: Int? = null
)
