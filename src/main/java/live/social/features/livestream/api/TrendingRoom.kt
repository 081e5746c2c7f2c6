package live.social.features.livestream.api

import live.social.features.cylara.api.RoomSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * TrendingRoom — serializable model of a trending livestream room.
 *
 * Only id, title, status and created_at are required; every other field is optional.
 */
@Serializable
data class TrendingRoom(
    val id: String,
    @SerialName("room_id") val roomId: String? = null,
    val type: String? = null,
    val title: String,
    val description: String? = null,
    val status: String,
    val format: String? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("created_by") val createdBy: RoomCreator? = null,
    val creator: RoomCreator? = null,
    @SerialName("user_full_name") val userFullName: String? = null,
    @SerialName("user_avatar_url") val userAvatarUrl: String? = null,
    @SerialName("is_anonymous") val isAnonymous: Boolean = false,
    val stats: RoomStats? = null,
    val settings: RoomSettings? = null,
    @SerialName("poster_url") val posterUrl: String? = null,
    @SerialName("cover_url") val coverUrl: String? = null,
    @SerialName("current_participant_count") val currentParticipantCount: Int = 0,
    @SerialName("host_level") val hostLevel: Int? = null,
    @SerialName("host_badge_tier") val hostBadgeTier: Int? = null,
)
