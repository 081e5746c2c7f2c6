package live.vync.features.rewards.viewmodel

import androidx.annotation.StringRes
import live.social.R

/** Why a catalog reward can't be redeemed now; [labelRes] is the label its button shows. */
enum class RewardTierInfo(@StringRes val labelRes: Int) {
    UNAVAILABLE(R.string.rewards_tier_unavailable),
    ALREADY_OWNED(R.string.rewards_tier_already_owned),
    NOT_ENOUGH_POINTS(R.string.rewards_tier_not_enough_points),
}
