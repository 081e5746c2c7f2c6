/*
 * Holds the decoded reply after a message is sent to a room.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a reply missing any key still decodes.
 */
@Serializable
data class SendMessageResponse(
    val id: String? = null,
    @SerialName("room_id") val roomId: String? = null,
    val message: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
