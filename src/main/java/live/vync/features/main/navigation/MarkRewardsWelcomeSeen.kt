package live.vync.features.main.navigation

import reporting.ErrorReporter
import live.vync.core.storage.RewardsOnboardingStore

internal suspend fun markRewardsWelcomeSeen(store: RewardsOnboardingStore) {
    // Failures are reported and not rethrown, so the caller always continues.
    runCatching { store.markV2WelcomeSeen() }
        .onFailure { ErrorReporter.reportFailure() }
}
