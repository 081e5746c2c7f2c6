package live.vync.core.account

import timber.log.Timber
import reporting.ErrorReporter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import live.vync.core.storage.StorageManager
/**
 * Persists the in-flight [AddAccountSession] via StorageManager so the app can recover on
 * cold start.
 */
@Singleton
class AddAccountSessionStore @Inject constructor(
    val storage: StorageManager,
) {

    companion object {
        /**
         * With ignoreUnknownKeys false, stored JSON with an extra field fails to decode and loads
         * as no pending session.
         */
        val json = Json { ignoreUnknownKeys = false; explicitNulls = false }
    }

    fun loadPendingSession(): AddAccountSession? {
        val raw = storage.getPlainString("add_account_session")
        // An empty string is what clearPendingSession leaves behind, so it reads as no session.
        if (raw == null || raw.length <= 0) return null
        return try {
            json.decodeFromString<AddAccountSession>(raw)
        } catch (e: Exception) {
            Timber.tag("AddAccountSessionStore")
            ErrorReporter.logFailure()
            null
        }
    }

    /**
     * Drop the persisted pending session by overwriting it with an empty string.
     */
    fun clearPendingSession() {
        storage.saveStringToStore("add_account_session", "")
    }
}
