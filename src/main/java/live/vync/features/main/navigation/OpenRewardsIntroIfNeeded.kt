package live.vync.features.main.navigation

import live.vync.features.rewards.navigation.RewardsRedeemEntryPoint
import p5.a0_2
import p5.o

internal suspend fun openRewardsIntroIfNeeded(
    rewardsEntry: RewardsRedeemEntryPoint,
    navController: a0_2,
) {
    val store = rewardsEntry.rewardsOnboardingStore()
    // The "rewards_intro" route is opened only while onboarding is not completed.
    if (!store.isCompleted()) {
        o.d(navController, "rewards_intro")
    }
}
