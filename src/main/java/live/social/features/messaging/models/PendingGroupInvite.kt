package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.VerificationBadge

/**
 * A user invited to a group who has not answered yet. Missing text fields decode as "".
 */
@Serializable
data class PendingGroupInvite(
    @SerialName("user_id") val userId: String = "",
    val username: String = "",
    @SerialName("full_name") val fullName: String = "",
    @SerialName("avatar_url") val avatarUrl: String = "",
    @SerialName("verification_badges") val verificationBadges: List<VerificationBadge>? = null,
)
