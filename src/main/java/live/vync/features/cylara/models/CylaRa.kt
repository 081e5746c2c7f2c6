package live.vync.features.cylara.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Audio room data model.
 */
@Serializable
data class CylaRa(
    val id: String,
    val name: String? = null,
    val topic: String? = null,
    @SerialName("host_id") val hostId: String? = null,
    @SerialName("is_live") val isLive: Boolean = false,
    @SerialName("participant_count") val participantCount: Int = 0,
    @SerialName("created_at") val createdAt: String? = null
)
