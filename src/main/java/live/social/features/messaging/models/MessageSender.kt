package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.VerificationBadge

/**
 * The sender embedded in a message. Only id and username are required.
 */
@Serializable
data class MessageSender(
    val id: String,
    val username: String,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("is_verified") val isVerified: Boolean = false,
    val role: String? = null,
    @SerialName("verification_badges") val verificationBadges: List<VerificationBadge>? = null,
)
