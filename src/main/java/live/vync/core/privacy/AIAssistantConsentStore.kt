/*
 * Keeps the user's third-party AI consent flag in private SharedPreferences and mirrors it in a
 * StateFlow that starts from the stored value, or false if none. loadRemoteConsentIfLoggedIn
 * overwrites both with the server's answer. grantConsent and revokeConsent change local state
 * first and then report whether the server accepted the update. As a singleton, one instance and
 * its flow are shared by every collector.
 */
package live.vync.core.privacy

import timber.log.Timber
import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess
import live.vync.features.settings.repository.SettingsRepository

/**
 * Stores the user's preference for sharing data with third-party AI processors.
 */
@Singleton
class AIAssistantConsentStore @Inject constructor(
    @ApplicationContext private val context: Context,
    private val settingsRepository: SettingsRepository,
) {

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Seeded synchronously from prefs, so collectors see the last stored choice before any network
     * call.
     */
    val consentState = MutableStateFlow(prefs.getBoolean(KEY_CONSENT_V1, false))

    val consentFlow: StateFlow<Boolean> = consentState.asStateFlow()

    /**
     * Only a NetworkSuccess changes anything. An ApiError is logged and leaves local state as it
     * was, and any other response is ignored.
     */
    suspend fun loadRemoteConsentIfLoggedIn() {
        when (val response = settingsRepository.getLLMConsent()) {
            is NetworkSuccess -> {
                // apply() writes to disk asynchronously, while the flow below updates at once.
                prefs
                    .edit()
                    .putBoolean(KEY_CONSENT_V1, response.value.accepted)
                    .putString(KEY_CONSENT_UPDATED_AT, response.value.updatedAt)
                    .apply()
                consentState.value = response.value.accepted
            }
            is ApiError -> Timber.w(response.cause)
            else -> Unit
        }
    }

    /**
     * The local grant stays in place even when the server call fails, so a false result means only
     * that the server did not confirm it. The timestamp is a UTC ISO-8601 instant.
     */
    suspend fun grantConsent(): Boolean {
        val nowIso = DateTimeFormatter.ISO_INSTANT.format(Instant.now())
        prefs
            .edit()
            .putBoolean(KEY_CONSENT_V1, true)
            .putString(KEY_CONSENT_UPDATED_AT, nowIso)
            .apply()
        consentState.value = true

        return settingsRepository.updateLLMConsent(true, CONSENT_VERSION) is NetworkSuccess
    }

    /**
     * Mirrors grantConsent with false, including keeping the local revoke when the server call
     * fails.
     */
    suspend fun revokeConsent(): Boolean {
        val nowIso = DateTimeFormatter.ISO_INSTANT.format(Instant.now())
        prefs
            .edit()
            .putBoolean(KEY_CONSENT_V1, false)
            .putString(KEY_CONSENT_UPDATED_AT, nowIso)
            .apply()
        consentState.value = false

        return settingsRepository.updateLLMConsent(false, CONSENT_VERSION) is NetworkSuccess
    }

    companion object {
        /**
         * Changing these keys or the version string would ignore previously stored consent and
         * send a different version to the server.
         */
        private const val PREFS_NAME = "vync_ai_privacy_prefs"
        private const val KEY_CONSENT_V1 = "ai_third_party_consent_v1"
        private const val KEY_CONSENT_UPDATED_AT = "ai_third_party_consent_v1_updated_at"
        private const val CONSENT_VERSION = "v1"
    }
}
