package live.vync.features.chat.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single chat message (snake_case JSON keys).
 */
@Serializable
data class ChatMessage(
    val id: String = "",
    val role: String = "user",
    val content: String = "",
    @SerialName("message_type") val messageType: String? = null,
    @SerialName("media_metadata") val mediaMetadata: AudioMediaMetadata? = null,
    @SerialName("created_at") val createdAt: String = "",
)
