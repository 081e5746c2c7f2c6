/*
 * Decodes a room's chat history. Only messages has no default, so a body without it fails to
 * decode.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatHistoryResponse(
    val count: Int? = null,
    @SerialName("room_id") val roomId: String? = null,
    @SerialName("room_title") val roomTitle: String? = null,
    val messages: List<ChatMessageResponse>
)
