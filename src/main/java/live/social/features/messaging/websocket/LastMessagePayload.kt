package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.social.features.messaging.models.MessageSender

/**
 * The latest message carried by a conversation_updated event; the conversation list turns it into
 * its LastMessage preview.
 */
@Serializable
data class LastMessagePayload(
    val content: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("sender_id") val senderId: String? = null,
    val sender: MessageSender,
    @SerialName("message_type") val messageType: String? = null,
)
