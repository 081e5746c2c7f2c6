package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A message request was accepted or declined (message_request WS event); requestState carries
 * the decision, such as "accepted".
 */
@Serializable
data class MessageRequestEvent(
    val type: String = "message_request",
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("request_state") val requestState: String? = null,
)
