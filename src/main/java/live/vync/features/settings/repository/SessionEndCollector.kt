package live.vync.features.settings.repository

import kotlinx.coroutines.flow.FlowCollector

/**
 * Ends the privacy session each time the session-ended flow emits.
 */
internal class SessionEndCollector(private val repository: SettingsRepository) : FlowCollector<Unit> {
    /**
     * Each emission ends the session; the Unit value itself is ignored.
     */
    override suspend fun emit(value: Unit) {
        repository.endPrivacySession()
    }
}
