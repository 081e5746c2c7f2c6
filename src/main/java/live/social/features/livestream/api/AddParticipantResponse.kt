/*
 * Serializable reply to adding a participant: only id is required, and roomId and role fall back
 * to null when the reply omits them.
 */
package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddParticipantResponse(
    val id: String,
    @SerialName("room_id") val roomId: String? = null,
    val role: String? = null
)
