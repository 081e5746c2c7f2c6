package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sender info of a message.
 * Only id and username are required.
 */
@Serializable
data class MessageSenderPayload(
    val id: String,
    val username: String,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("is_verified") val isVerified: Boolean = false,
    @SerialName("verification_badges") val verificationBadges: List<String>? = null,
)
