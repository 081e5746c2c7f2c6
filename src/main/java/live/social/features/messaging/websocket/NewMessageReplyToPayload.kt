package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Replied-to message embedded in a [NewMessagePayload] under `reply_to`. */
@Serializable
internal data class NewMessageReplyToPayload(
    val id: String,
    val content: String? = null,
    @SerialName("sender_id") val senderId: String? = null,
    @SerialName("sender_name") val senderName: String? = null,
    @SerialName("sender_username") val senderUsername: String? = null,
    @SerialName("sender_full_name") val senderFullName: String? = null,
    @SerialName("message_type") val messageType: String? = null,
    val metadata: Map<String, JsonElement>? = null,
)
