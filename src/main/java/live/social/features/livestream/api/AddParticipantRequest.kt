/*
 * Serializable request body that adds a participant with a given role to a room, using snake_case
 * JSON keys.
 */
package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isMuted is false unless the caller sets it.
 */
@Serializable
data class AddParticipantRequest(
    @SerialName("room_id") val roomId: String,
    val role: String,
    @SerialName("is_muted") val isMuted: Boolean = false
)
