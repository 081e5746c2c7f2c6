package live.vync.features.main.navigation

import reporting.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException
import live.vync.core.storage.RewardsOnboardingStore

internal suspend fun markRewardsWelcomeSeen(store: RewardsOnboardingStore) {
    // Failures other than cancellation are reported and not rethrown, so the caller continues.
    runCatching { store.markV2WelcomeSeen() }
        .onFailure { if (it is CancellationException) throw it; ErrorReporter.reportFailure() }
}
