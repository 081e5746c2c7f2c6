/*
 * Holds the decoded detail record for a livestream room, with its creator and room level nested as
 * their own serializable types.
 */
package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.cylara.level.RoomLevelProgress

/**
 * Only id is required when decoding; every other field defaults to null, so a payload that omits
 * it still decodes. SerialName maps the snake_case JSON keys onto the camelCase properties.
 */
@Serializable
data class LivestreamRoomDetail(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("created_by") val createdBy: LivestreamRoomCreator? = null,
    @SerialName("is_panel") val isPanel: Boolean? = null,
    @SerialName("host_level") val hostLevel: Int? = null,
    @SerialName("host_badge_tier") val hostBadgeTier: Int? = null,
    @SerialName("room_level") val roomLevel: RoomLevelProgress? = null,
    @SerialName("max_cohosts") val maxCohosts: Int? = null,
)
