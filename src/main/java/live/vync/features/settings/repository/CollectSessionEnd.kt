package live.vync.features.settings.repository

import kotlinx.coroutines.flow.Flow

/**
 * Collects the session-ended flow, ending the repository's privacy session on each emission.
 */
internal suspend fun collectSessionEnd(
    repository: SettingsRepository,
    sessionEnded: Flow<Unit>,
) {
    // Suspends until the flow completes; a throw from endPrivacySession stops collection.
    sessionEnded.collect(SessionEndCollector(repository))
}
