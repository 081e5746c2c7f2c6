/*
 * Serializable badge record: name and badge_type are required, while icon, color and awarded_at
 * default to null when omitted; awarded_at stays a raw string.
 */
package live.vync.features.verification.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeldBadgeDto(
    val name: String,
    @SerialName("badge_type") val badgeType: String,
    val icon: String? = null,
    val color: String? = null,
    @SerialName("awarded_at") val awardedAt: String? = null,
)
