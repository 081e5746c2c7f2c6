package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Chat message payload; both fields are required.
 */
@Serializable
data class SendMessageRequest(
    @SerialName("room_id") val roomId: String,
    val message: String,
)
