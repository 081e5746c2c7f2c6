package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ─── Room Management Responses ────────────────────────────────────────────────

@Serializable
data class AddParticipantResponse(
    val id: String,
    @SerialName("room_id") val roomId: String? = null,
    @SerialName("assigned_role") val assignedRole: String? = null,
    val role: String? = null
)
