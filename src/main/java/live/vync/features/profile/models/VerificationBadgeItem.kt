package live.vync.features.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A badge shown beside a user in a follow list. */
@Serializable
data class VerificationBadgeItem(
    val id: String? = null,
    val name: String? = null,
    @SerialName("badge_type") val badgeType: String? = null,
    val icon: String? = null,
)
