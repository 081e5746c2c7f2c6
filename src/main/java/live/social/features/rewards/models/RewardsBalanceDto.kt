/*
 * Carries a user's rewards balance, decoded from serialized data with snake_case field names.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing available_points field decodes as 0, while a missing total_points or level stays null.
 */
@Serializable
data class RewardsBalanceDto(
    @SerialName("available_points") val availablePoints: Int = 0,
    @SerialName("total_points") val totalPoints: Int? = null,
    val level: Int? = null
)
