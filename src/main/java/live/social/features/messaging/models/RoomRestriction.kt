package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One member on a room restriction list (muted, or allowed to post).
 */
@Serializable
data class RoomRestriction(
    @SerialName("user_id") val userId: String = "",
    val username: String = "",
    @SerialName("full_name") val fullName: String = "",
    @SerialName("avatar_url") val avatarUrl: String = "",
)
