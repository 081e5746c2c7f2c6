/*
 * Persists a pending invite code and a one-time fetched flag in the install referrer DataStore.
 * The code can be read once through pendingCode or observed through pendingInviteFlow. It is
 * written with store and removed with clear, and clear leaves the fetched flag set. hasFetched and
 * markFetched let a caller skip a repeat referrer lookup once the first one is recorded.
 */
package live.vync.core.install

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Stores a pending invite code captured from the install referrer.
 * Exposes a Flow so other parts of the app can observe the stored code.
 */
@Singleton
class PendingInviteStore @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val pendingInviteCodeKey = stringPreferencesKey("pending_invite_code")
    /**
     * A stored flag under any other key name reads as absent, so renaming this key makes
     * hasFetched false again.
     */
    private val installReferrerFetchedKey = booleanPreferencesKey("install_referrer_fetched_v1")

    val pendingInviteFlow: Flow<String?> =
        context.installReferrerDataStore.data.map { prefs -> prefs[pendingInviteCodeKey] }

    /**
     * Overwrites any code stored earlier.
     */
    suspend fun store(code: String) {
        context.installReferrerDataStore.edit { prefs ->
            prefs[pendingInviteCodeKey] = code
        }
    }

    suspend fun hasFetched(): Boolean {
        val prefs = context.installReferrerDataStore.data.first()
        // A missing key reads as null, so the result stays false until markFetched has run.
        return prefs[installReferrerFetchedKey] == true
    }

    suspend fun markFetched() {
        context.installReferrerDataStore.edit { prefs ->
            prefs[installReferrerFetchedKey] = true
        }
    }

    suspend fun pendingCode(): String? {
        val prefs = context.installReferrerDataStore.data.first()
        return prefs[pendingInviteCodeKey]
    }

    suspend fun clear() {
        context.installReferrerDataStore.edit { prefs ->
            prefs.remove(pendingInviteCodeKey)
        }
    }
}
