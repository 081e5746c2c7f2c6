package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Serialized form of a newly created message. */
@Serializable
internal data class NewMessagePayload(
    val id: String,
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("sender_id") val senderId: String,
    @SerialName("message_type") val messageType: String,
    val content: String? = null,
    val metadata: Map<String, JsonElement>? = null,
    @SerialName("reply_to_id") val replyToId: String? = null,
    @SerialName("reply_to") val replyTo: NewMessageReplyToPayload? = null,
    @SerialName("created_at") val createdAt: String,
    val sender: MessageSenderPayload,
    @SerialName("client_message_id") val clientMessageId: String? = null,
)
