/*
 * Describes the rewards home response for kotlinx.serialization; the defaults let fields missing
 * from the JSON decode as false, zero or empty.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only heldUntil, gettingStarted and weekRank default to null, so their absence stays distinct
 * from an empty list or zero.
 */
@Serializable
data class RewardsHomeDto(
    val verified: Boolean = false,
    val balance: Int = 0,
    val held: Int = 0,
    @SerialName("held_until") val heldUntil: String? = null,
    val today: TodayDto = TodayDto(),
    val streak: HomeStreakDto = HomeStreakDto(),
    val mission: MissionDto = MissionDto(),
    @SerialName("earn_today") val earnToday: List<EarnTodayDto> = emptyList(),
    @SerialName("getting_started") val gettingStarted: List<GoalDto>? = null,
    val grow: GrowDto = GrowDto(),
    val milestones: List<GoalDto> = emptyList(),
    @SerialName("week_rank") val weekRank: Int? = null,
)
