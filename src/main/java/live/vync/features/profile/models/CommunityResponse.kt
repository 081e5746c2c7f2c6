/*
 * Parses a community list reply in which every field is optional and becomes null when its key is
 * absent.
 */
package live.vync.features.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class CommunityResponse(
    val count: Int? = null,
    val next: String? = null,
    val previous: String? = null,
    val results: List<Community>? = null,
    val pagination: CommunityPagination? = null
)
