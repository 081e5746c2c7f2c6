package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A chat message as the server sends it and the cache restores it. status and readBy are kept on
 * this side only for the sender's own messages; clientMessageId pairs a sent message with its
 * optimistic copy.
 */
@Serializable
data class Message(
    val id: String,
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("sender_id") val senderId: String,
    val content: String? = null,
    @SerialName("message_type") val messageType: MessageType = MessageType.TEXT,
    val metadata: Map<String, JsonElement>? = null,
    @SerialName("is_edited") val isEdited: Boolean = false,
    @SerialName("is_deleted") val isDeleted: Boolean = false,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String? = null,
    val sender: MessageSender,
    @SerialName("reply_to") val replyTo: ReplyToMessage? = null,
    val reactions: List<MessageReaction> = emptyList(),
    val status: MessageStatus? = null,
    @SerialName("read_by") val readBy: List<String>? = null,
    @SerialName("reply_to_id") val replyToId: String? = null,
    @SerialName("client_message_id") val clientMessageId: String? = null,
)
