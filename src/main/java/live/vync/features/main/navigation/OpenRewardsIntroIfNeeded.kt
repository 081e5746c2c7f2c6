/*
 * Sends the user to the rewards_intro route when the rewards onboarding store reports onboarding
 * not completed; otherwise leaves navigation unchanged.
 */
package live.vync.features.main.navigation

import live.vync.features.rewards.navigation.RewardsRedeemEntryPoint
import androidx.navigation.NavHostController
import androidx.navigation.NavController

internal suspend fun openRewardsIntroIfNeeded(
    rewardsEntry: RewardsRedeemEntryPoint,
    navController: NavHostController,
) {
    val store = rewardsEntry.rewardsOnboardingStore()
    if (!store.isCompleted()) {
        navController.navigate("rewards_intro")
    }
}
