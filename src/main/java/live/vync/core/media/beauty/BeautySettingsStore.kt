/*
 * Persists an enabled flag and an intensity in the beauty preferences DataStore and streams them
 * back as BeautySettings. Reads go through settings, and writes go through the two suspend
 * setters. Each setter is a separate edit that, once stored, makes settings emit again.
 */
package live.vync.core.media.beauty

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Singleton
internal class BeautySettingsStore @Inject constructor(
    @ApplicationContext context: Context,
) {

    private val dataStore = context.beautyDataStore

    /**
     * Missing keys map to an intensity of 0f and disabled. distinctUntilChanged drops a value
     * equal to the previous one, so re-saving the same intensity emits nothing new.
     */
    val settings: Flow<BeautySettings> = dataStore.data
        .catch { exception ->
            // An unreadable preferences file falls back to empty preferences.
            if (exception is IOException) {
                // Readers then see the defaults instead of a failed flow, while any other
                // exception still ends the flow.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            BeautySettings(
                preferences[INTENSITY_KEY] ?: 0f,
                preferences[ENABLED_KEY] ?: false,
            )
        }
        .distinctUntilChanged()

    /**
     * edit is an atomic read-modify-write that suspends until the change is persisted.
     */
    suspend fun setEnabled(enabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[ENABLED_KEY] = enabled
        }
    }

    suspend fun setIntensity(intensity: Float) {
        // Intensities written here always pass through FloatClampUtils.clamp01 first.
        dataStore.edit { prefs ->
            prefs[INTENSITY_KEY] = FloatClampUtils.clamp01(intensity)
        }
    }

    companion object {
        private val ENABLED_KEY = booleanPreferencesKey("beauty_enabled")
        private val INTENSITY_KEY = floatPreferencesKey("beauty_intensity")
    }
}
