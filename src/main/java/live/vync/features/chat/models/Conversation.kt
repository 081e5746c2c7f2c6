package live.vync.features.chat.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Chat conversation. Field names match the API's snake_case responses.
 */
@Serializable
data class Conversation(
    val id: String = "",
    val title: String? = null,
    @SerialName("last_message") val lastMessage: String? = null,
    val preview: String? = null,
    @SerialName("updated_at") val updatedAt: String = "",
)
