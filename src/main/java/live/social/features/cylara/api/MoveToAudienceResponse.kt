/*
 * Decodes a participant record from JSON in which only id is required; room, user, role, joined_at
 * and is_muted fall back to null when absent.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MoveToAudienceResponse(
    val id: String,
    val room: String? = null,
    val user: ParticipantUserInfo? = null,
    val role: String? = null,
    @SerialName("joined_at") val joinedAt: String? = null,
    @SerialName("is_muted") val isMuted: Boolean? = null
)
