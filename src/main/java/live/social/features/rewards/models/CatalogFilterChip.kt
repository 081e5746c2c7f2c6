package live.social.features.rewards.models

import androidx.annotation.StringRes
import live.social.R

/**
 * Filter chips on the rewards catalog. Each chip filters the reward list
 * by [RewardCategory]. "All" lets everything pass.
 */
enum class CatalogFilterChip(@StringRes val labelRes: Int) {
    ALL(R.string.rewards_filter_all_rewards),
    BADGES(R.string.rewards_filter_badges),
    PROFILE_BOOST(R.string.rewards_filter_profile_boost),
    CUSTOMIZATION(R.string.rewards_filter_customization);

    /**
     * Checks are plain equality, so a category named in no branch passes only ALL.
     */
    fun matches(category: RewardCategory): Boolean = when (this) {
        ALL -> true
        BADGES -> category == RewardCategory.BADGE
        // One chip covers two categories, so both show together under it.
        PROFILE_BOOST -> category == RewardCategory.VISIBILITY_BOOST ||
            category == RewardCategory.LEADER_STATUS
        CUSTOMIZATION -> category == RewardCategory.CUSTOM_COLOR
    }
}
