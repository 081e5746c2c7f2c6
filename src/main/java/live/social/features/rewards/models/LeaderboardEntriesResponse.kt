/*
 * Decodes one page of leaderboard entries, with absent next or previous values decoding as null.
 */
package live.social.features.rewards.models

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardEntriesResponse(
    val count: Int,
    val next: String? = null,
    val previous: String? = null,
    val results: List<LeaderboardEntry>,
)
