package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Snapshot of the message a reply points at, as embedded under `reply_to`. Only id is required.
 */
@Serializable
data class ReplyToMessage(
    val id: String,
    val content: String? = null,
    @SerialName("sender_id") val senderId: String? = null,
    @SerialName("sender_name") val senderName: String? = null,
    @SerialName("sender_username") val senderUsername: String? = null,
    @SerialName("sender_full_name") val senderFullName: String? = null,
    @SerialName("message_type") val messageType: MessageType? = null,
    val metadata: Map<String, JsonElement>? = null,
)
