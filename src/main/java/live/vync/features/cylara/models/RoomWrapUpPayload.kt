/*
 * Models a room's end-of-session summary, read from JSON by kotlinx.serialization, with snake_case
 * keys mapped onto Kotlin properties.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode as zero, an empty list, or peakIsSampled
 * true.
 */
@Serializable
data class RoomWrapUpPayload(
    @SerialName("duration_seconds")
    val durationSeconds: Int = 0,
    @SerialName("people_joined")
    val peopleJoined: Int = 0,
    @SerialName("peak_at_once")
    val peakAtOnce: Int = 0,
    @SerialName("peak_is_sampled")
    val peakIsSampled: Boolean = true,
    @SerialName("came_on_camera")
    val cameOnCamera: Int = 0,
    @SerialName("average_stay_seconds")
    val averageStaySeconds: Int = 0,
    val gifts: RoomWrapUpGifts = RoomWrapUpGifts(),
    @SerialName("longest_listeners")
    val longestListeners: List<RoomListener> = emptyList(),
)
