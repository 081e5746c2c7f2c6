/*
 * Serializable page of media results, where pagination decodes as null when the payload omits it.
 */
package live.vync.features.communities.api

import kotlinx.serialization.Serializable
import live.vync.features.profile.models.CommunityPagination

@Serializable
data class CommunityMediaResponse(
    val results: List<CommunityMedia>,
    val pagination: CommunityPagination? = null
)
