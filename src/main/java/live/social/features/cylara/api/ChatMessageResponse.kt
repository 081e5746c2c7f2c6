/*
 * Holds one chat message decoded by kotlinx.serialization from snake_case JSON keys, with the
 * sender's details nested as a ChatUserInfo.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only roomId may be missing from the payload; a missing key for any other property fails
 * decoding.
 */
@Serializable
data class ChatMessageResponse(
    val id: String,
    @SerialName("room_id") val roomId: String? = null,
    val message: String,
    @SerialName("user_info") val userInfo: ChatUserInfo,
    @SerialName("created_at") val createdAt: String,
    @SerialName("is_own_message") val isOwnMessage: Boolean
)
