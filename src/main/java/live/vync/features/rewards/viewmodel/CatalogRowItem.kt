/*
 * Pairs a reward item with a nullable RewardTierInfo stored as lockReason.
 */
package live.vync.features.rewards.viewmodel

import live.social.features.rewards.models.RewardItemDto

data class CatalogRowItem(
    val item: RewardItemDto,
    val lockReason: RewardTierInfo?
)
