/*
 * Member summary where id has no default, so decoding fails without it; username and avatar_url
 * may be absent.
 */
package live.vync.features.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityMember(
    val id: String,
    val username: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null
)
