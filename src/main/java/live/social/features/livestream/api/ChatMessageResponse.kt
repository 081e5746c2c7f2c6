/*
 * Decoded single chat message: no field has a default, so any missing key fails decoding, and
 * created_at stays an unparsed string.
 */
package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatMessageResponse(
  val id: String,
  @SerialName("room_id") val roomId: String,
  val message: String,
  @SerialName("user_info") val userInfo: ChatUserInfo,
  @SerialName("created_at") val createdAt: String,
  @SerialName("is_own_message") val isOwnMessage: Boolean,
)
