/*
 * Serializes a message's content and type, plus an optional reply target and metadata, to
 * snake_case JSON.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Metadata values stay raw JSON elements, so they can take any shape.
 */
@Serializable
data class SendMessageRequest(
    val content: String,
    @SerialName("message_type")
    val messageType: String,
    @SerialName("reply_to_id")
    val replyToId: String? = null,
    val metadata: Map<String, JsonElement>? = null,
)
