/*
 * Serializable streak summary with a current count, week entries and an optional next_bonus
 * object.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys default to zero, empty list and null.
 */
@Serializable
data class HomeStreakDto(val current: Int = 0,
                         val week: List<WeekDayDto> = emptyList(),
                         @SerialName("next_bonus") val nextBonus: NextBonusDto? = null)
