/*
 * One page of hand-raise results, with a total count and nullable next and previous page strings.
 */
package live.social.features.cylara.api

import kotlinx.serialization.Serializable

@Serializable
data class PaginatedHandRaiseResponse(
    val count: Int,
    val next: String? = null,
    val previous: String? = null,
    val results: List<HandRaiseResponse>
)
