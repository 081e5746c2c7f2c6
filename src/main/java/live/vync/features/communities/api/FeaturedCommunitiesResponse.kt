/*
 * Lists communities with an optional source; missing fields decode as null and an empty list.
 */
package live.vync.features.communities.api

import kotlinx.serialization.Serializable
import live.vync.features.profile.models.Community

@Serializable
data class FeaturedCommunitiesResponse(
    val source: String? = null,
    val results: List<Community> = emptyList(),
)
