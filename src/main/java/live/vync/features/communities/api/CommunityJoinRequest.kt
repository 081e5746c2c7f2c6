package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A pending request to join a community; moderators approve or decline it by user id.
 */
@Serializable
data class CommunityJoinRequest(
    @SerialName("user_id") val userId: String,
    val username: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("requested_at") val requestedAt: String? = null,
)
