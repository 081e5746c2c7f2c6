/*
 * Carries a count and a list of kicked users; a missing field decodes as zero or an empty list.
 */
package live.social.features.cylara

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KickedUsersResponse(
    val count: Int = 0,
    @SerialName("kicked_users")
    val kickedUsers: List<KickedUser> = emptyList()
)
