/*
 * Holds a room wrap-up for kotlinx serialization, mapping snake_case JSON keys such as room_id,
 * started_at and room_format onto camelCase properties.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Start and end times stay as raw nullable strings with no date parsing here, and a missing
 * payload key decodes to a default-constructed RoomWrapUpPayload.
 */
@Serializable
data class RoomWrapUp(
    @SerialName("room_id") val roomId: String = "",
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("ended_at") val endedAt: String? = null,
    val title: String = "",
    @SerialName("room_type") val roomType: String? = null,
    @SerialName("room_format") val roomFormat: String? = null,
    val community: String = "",
    val payload: RoomWrapUpPayload = RoomWrapUpPayload(),
)
