package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.cylara.models.RoomWrapUp

/**
 * Response model returned when an audio room is ended.
 */
@Serializable
data class EndRoomResponse(
    val id: String,
    @SerialName("room_id") val roomId: String? = null,
    val type: String? = null,
    val title: String? = null,
    val status: String,
    @SerialName("ended_at") val endedAt: String? = null,
    @SerialName("created_by") val createdBy: HandRaiseUser? = null,
    val wrapup: RoomWrapUp? = null,
)
