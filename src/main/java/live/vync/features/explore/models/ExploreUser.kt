package live.vync.features.explore.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A suggested user on the explore screen. */
@Serializable
data class ExploreUser(
    val id: String,
    val username: String? = null,
    @SerialName("full_name") val fullName: String? = null,
    val avatar: String? = null,
    @SerialName("is_following") val isFollowing: Boolean = false
)
