package live.social.features.rewards.models

import live.social.R

/** Filter chip labels for My Rewards. */
enum class HistoryFilterChip(val labelRes: Int) {
    ALL(R.string.rewards_filter_all_history),
    BADGES(R.string.rewards_filter_badges),
    PROFILE_BOOST(R.string.rewards_filter_profile_boost),
    CUSTOMIZATION(R.string.rewards_filter_customization),
    CANCELLED(R.string.rewards_filter_cancelled);

    fun matches(item: UserRewardInventoryDto): Boolean = when (this) {
        ALL -> true
        BADGES -> item.rewardItemType == "badge"
        PROFILE_BOOST -> item.rewardItemType == "boost"
        CUSTOMIZATION -> item.rewardItemType == "cosmetic"
        CANCELLED -> item.isCancelledOrInactive()
    }
}
