/*
 * Keeps app settings in two stores: an encrypted SharedPreferences file,
 * "vync_encrypted_preferences", and a Preferences DataStore file, "vync_preferences", which is
 * read through Flows. The encrypted file is reached two ways: getPreferences, which caches and
 * recovers from errors, and the lazy sharedPreferences property, which does neither. When
 * handleError sees a corrupted file or a lost key, it clears the cache and deletes the file, and
 * the next getPreferences call rebuilds it. Methods that go through getPreferences return false,
 * null or nothing when the file can't be opened.
 */
package live.vync.core.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class StorageManager @Inject constructor(
    private val context: Context
) {
    companion object {
        private const val APP_LOCK_KEY = "app_lock_enabled"
        /** The encrypted keys of the live session's tokens (see AccountSessionStore.tokenKeys). */
        const val KEY_AUTH_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
    }

    @Volatile
    private var cachedPreferences: SharedPreferences? = null

    /**
     * Opens or creates the encrypted file with an AES256_GCM master key on each call; a keystore
     * or file failure is thrown to the caller, and getPreferences catches it.
     */
    fun createEncryptedPreferences(): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            "vync_encrypted_preferences",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Returns the cached instance, or tries one creation and returns null if it fails, so a later
     * call retries.
     */
    @Synchronized
    private fun getPreferences(): SharedPreferences? {
        cachedPreferences?.let { return it }
        return try {
            createEncryptedPreferences()
                .also { cachedPreferences = it }
        } catch (e: Exception) {
            handleError("initialize", e)
            null
        }
    }

    /**
     * Logs the failure, then walks the error and each of its causes. For example, an exception
     * whose cause is an AEADBadTagException matches on the second step and deletes the file.
     */
    private fun handleError(operation: String, error: Exception) {
        Timber.tag("StorageManager").w(error, operation)

        // A corrupted file or lost key anywhere in the cause chain drops the encrypted file
        val isCorruption = generateSequence(error as Throwable) { it.cause }.any { t ->
            val name = t.javaClass.name
            (name.contains("AEADBadTagException") || name.contains("KeyStoreException")) &&
                !name.contains("UserNotAuthenticatedException")
        }
        if (isCorruption) {
            // This is the same monitor as @Synchronized getPreferences and is reentrant, so a
            // reset can't interleave with a creation, even when it is called from inside
            // getPreferences.
            synchronized(this) {
                cachedPreferences = null
                try {
                    context.deleteSharedPreferences("vync_encrypted_preferences")
                } catch (clearError: Exception) {
                    Timber.tag("StorageManager").w(clearError)
                }
            }
        }
    }

    /**
     * Saves an encrypted string in SharedPreferences by [key].
     */
    fun saveEncryptedString(key: String, value: String): Boolean {
        // A store that can't be opened counts as a failed save.
        val prefs = getPreferences() ?: return false
        return try {
            val editor = prefs.edit().putString(key, value)
            // commit writes to disk synchronously and returns whether it succeeded, so the Boolean
            // result reflects the stored state.
            val success = editor.commit()
            if (success) {
                // Reads the value back after a successful commit
                prefs.getString(key, null)
            }
            success
        } catch (e: Exception) {
            handleError("saveEncryptedString($key)", e)
            false
        }
    }

    /**
     * Returns the encrypted string by [key], or null if not found.
     */
    fun getEncryptedString(key: String): String? {
        val prefs = getPreferences() ?: return null
        return try {
            prefs.getString(key, null)
        } catch (e: Exception) {
            handleError("getEncryptedString($key)", e)
            null
        }
    }

    /**
     * Removes the encrypted string by [key] from SharedPreferences.
     */
    fun removeEncryptedString(key: String) {
        val prefs = getPreferences() ?: return
        try {
            // apply writes in the background, so a disk failure after this point is neither caught
            // nor passed to handleError.
            prefs.edit().remove(key).apply()
        } catch (e: Exception) {
            handleError("removeEncryptedString($key)", e)
        }
    }

    /**
     * Uses the same file as getPreferences, but an exception on first access reaches the caller.
     * handleError does not reset this instance.
     */
    val sharedPreferences: SharedPreferences by lazy {
        EncryptedSharedPreferences.create(
            context,
            "vync_encrypted_preferences",
            MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun saveStringToStore(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getPlainString(key: String): String? = sharedPreferences.getString(key, null)

    fun removeStringFromStore(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }


    // ── DataStore extension ──
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "vync_preferences")

    // ── Extended methods (suspend, Flow) ──
    suspend fun saveString(key: String, value: String) {
        val prefKey = stringPreferencesKey(key)
        context.dataStore.edit { prefs -> prefs[prefKey] = value }
    }

    fun getString(key: String): Flow<String?> {
        val prefKey = stringPreferencesKey(key)
        val dataFlow = context.dataStore.data
        // Emits the current value, then a new one after each edit to the DataStore; a missing key
        // gives null.
        return dataFlow.map { prefs -> prefs[prefKey] }
    }

    suspend fun saveLongFlow(value: Long, key: String) {
        val prefKey = longPreferencesKey(key)
        context.dataStore.edit { prefs -> prefs[prefKey] = value }
    }

    fun getLongFlow(key: String): Flow<Long?> {
        val prefKey = longPreferencesKey(key)
        val dataFlow = context.dataStore.data
        return dataFlow.map { prefs -> prefs[prefKey] }
    }

    fun getBooleanFlow(key: String, default: Boolean): Flow<Boolean> {
        val prefKey = booleanPreferencesKey(key)
        val dataFlow = context.dataStore.data
        // For example, getBooleanFlow("x", true) emits true until a Boolean is saved under "x".
        return dataFlow.map { prefs -> prefs[prefKey] ?: default }
    }

    suspend fun removeString(key: String) {
        val prefKey = stringPreferencesKey(key)
        context.dataStore.edit { prefs -> prefs.remove(prefKey) }
    }

    suspend fun saveBooleanFlow(key: String, value: Boolean) {
        val prefKey = booleanPreferencesKey(key)
        context.dataStore.edit { prefs -> prefs[prefKey] = value }
    }

    suspend fun clear() {
        // Empties only the DataStore file; the encrypted SharedPreferences keep their entries.
        context.dataStore.edit { prefs -> prefs.clear() }
    }

    fun saveBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * An unopenable or failing store reads as lock disabled.
     */
    fun isAppLockEnabled(): Boolean {
        val prefs = getPreferences() ?: return false
        return try {
            prefs.getBoolean(APP_LOCK_KEY, false)
        } catch (e: Exception) {
            handleError("getBoolean($APP_LOCK_KEY)", e)
            false
        }
    }

    fun setAppLockEnabled(isEnabled: Boolean) {
        val prefs = getPreferences() ?: return
        try {
            // apply is asynchronous, so this returns before the flag is on disk.
            prefs.edit().putBoolean(APP_LOCK_KEY, isEnabled).apply()
        } catch (e: Exception) {
            handleError("saveBoolean($APP_LOCK_KEY)", e)
        }
    }
}
