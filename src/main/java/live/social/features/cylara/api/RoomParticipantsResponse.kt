/*
 * Decodes a JSON payload about a room, its participant list and its room and host settings into
 * one immutable Kotlin value using kotlinx.serialization.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.cylara.level.RoomLevelProgress

@Serializable
data class RoomParticipantsResponse(
    val count: Int = 0,
    val seq: Int = 0,
    val participants: List<RoomParticipantResponse> = emptyList(),
    @SerialName("room_type") val roomType: String? = null,
    @SerialName("room_format") val roomFormat: String? = null,
    @SerialName("camera_seats") val cameraSeats: CameraSeatsBody? = null,
    @SerialName("next_cursor") val nextCursor: String? = null,
    @SerialName("present_count") val presentCount: Int? = null,
    @SerialName("total_count") val totalCount: Int? = null,
    @SerialName("is_panel") val isPanel: Boolean? = null,
    @SerialName("cohosts_can_kick") val cohostsCanKick: Boolean? = null,
    @SerialName("host_level") val hostLevel: Int? = null,
    @SerialName("host_badge_tier") val hostBadgeTier: Int? = null,
    @SerialName("host_style_off") val hostStyleOff: Boolean? = null,
    @SerialName("room_level") val roomLevel: RoomLevelProgress? = null,
    @SerialName("max_cohosts") val maxCohosts: Int? = null,
)
