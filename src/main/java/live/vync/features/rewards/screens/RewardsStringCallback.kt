package live.vync.features.rewards.screens

import live.vync.features.rewards.viewmodel.RewardsViewModel

/**
 * Forwards a string event to the view model: kind 0 selects the leaderboard period
 * and reloads it when it changed, any other kind claims an achievement reward.
 */
class RewardsStringCallback(
    @JvmField val viewModel: RewardsViewModel,
    @JvmField val kind: Int,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                val periodState = viewModel.periodState
                // The reload only happens when the period actually changes, so picking the current
                // period again does not refetch the leaderboard.
                if (periodState.value != value) {
                    periodState.value = value
                    viewModel.loadLeaderboard(period = value)
                }
            }
            else -> viewModel.claimAchievementReward(value)
        }
    }
}
