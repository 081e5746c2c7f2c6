/*
 * Serializable explore community; only id is required, while member_count and is_following default
 * to 0 and false when missing.
 */
package live.vync.features.explore.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExploreCommunity(
    val id: String,
    val name: String? = null,
    val image: String? = null,
    @SerialName("member_count") val memberCount: Int = 0,
    @SerialName("is_following") val isFollowing: Boolean = false
)
