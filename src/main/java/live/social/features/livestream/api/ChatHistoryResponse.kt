/*
 * Decoded chat history reply: count, room id and title default to null when absent, while messages
 * must be present.
 */
package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatHistoryResponse(
  val count: Int? = null,
  @SerialName("room_id") val roomId: String? = null,
  @SerialName("room_title") val roomTitle: String? = null,
  val messages: List<ChatMessageResponse>,
)
