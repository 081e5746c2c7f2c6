package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Preview of a conversation's latest message; every key may be absent.
 */
@Serializable
data class LastMessage(
    val content: String? = null,
    @SerialName("message_type") val messageType: String? = null,
    @SerialName("sender_id") val senderId: String? = null,
    @SerialName("sender_username") val senderUsername: String? = null,
    @SerialName("sender_full_name") val senderFullName: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
