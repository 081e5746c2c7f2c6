/*
 * Serializable streak bonus whose earned_on and days_to_go JSON keys map onto camelCase fields and
 * decode as null when absent.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StreakBonusDto(
    val days: Int = 0,
    val points: Int = 0,
    val state: String = "",
    @SerialName("earned_on") val earnedOn: String? = null,
    @SerialName("days_to_go") val daysToGo: Int? = null,
)
