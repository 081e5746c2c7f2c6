/*
 * Models a rewards payload as three reward groups plus point totals, decoded with
 * kotlinx.serialization.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only summary has no SerialName, so its JSON key stays "summary"; with no defaults, decoding
 * fails if any key is missing.
 */
@Serializable
data class RewardsSummary(
    @SerialName("unclaimed_rewards")
    val unclaimedRewards: RewardsGroup,
    
    @SerialName("locked_rewards")
    val lockedRewards: LockedRewardsGroup,
    
    @SerialName("completed_rewards")
    val completedRewards: RewardsGroup,
    
    val summary: RewardsSummaryInfo
)
