package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One row of the weekly leaderboard. */
@Serializable
data class LeaderboardEntryDto(
    val rank: Int = 0,
    val user: LeaderboardUserDto = LeaderboardUserDto(),
    val points: Int = 0,
)

/** The user shown on a leaderboard row. */
@Serializable
data class LeaderboardUserDto(
    val id: String = "",
    val username: String = "",
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
)
