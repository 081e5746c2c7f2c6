/*
 * Describes a scheduled room decoded from JSON with kotlinx.serialization, mapping snake_case keys
 * onto Kotlin properties.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; absent keys take their defaults: null for the optional fields, isPublic
 * true and isLive false.
 */
@Serializable
data class ScheduleRoomResponse(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    @SerialName("room_id") val roomId: String? = null,
    val room: RoomInfo? = null,
    val format: String? = null,
    @SerialName("is_public") val isPublic: Boolean = true,
    @SerialName("is_live") val isLive: Boolean = false,
    @SerialName("host_id") val hostId: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
