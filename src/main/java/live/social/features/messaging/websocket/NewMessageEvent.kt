package live.social.features.messaging.websocket

import kotlinx.serialization.Serializable

/**
 * New message event DTO (new_message WS event).
 */
@Serializable
internal data class NewMessageEvent(
    val type: String = "new_message",
    val timestamp: String,
    val message: NewMessagePayload,
)
