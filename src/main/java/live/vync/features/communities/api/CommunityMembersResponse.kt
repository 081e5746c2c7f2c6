/*
 * Decodes one page of community members; next, previous and count become null when absent.
 */
package live.vync.features.communities.api

import kotlinx.serialization.Serializable
import live.vync.features.auth.models.User

@Serializable
data class CommunityMembersResponse(
    val results: List<User>,
    val next: String? = null,
    val previous: String? = null,
    val count: Int? = null,
)
