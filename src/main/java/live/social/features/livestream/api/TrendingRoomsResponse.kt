/*
 * Serializable list of trending rooms with a count, plus next and previous strings that default to
 * null when absent.
 */
package live.social.features.livestream.api

import kotlinx.serialization.Serializable

@Serializable
data class TrendingRoomsResponse(
    val count: Int,
    val next: String? = null,
    val previous: String? = null,
    val results: List<TrendingRoom>
)
