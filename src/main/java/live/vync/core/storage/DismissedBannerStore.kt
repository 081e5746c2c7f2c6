/*
 * Keeps a set of dismissed banner IDs per StorageKey in a preferences DataStore, keyed by that
 * StorageKey's name. dismiss adds an ID inside an edit transaction; loadDismissed reads one
 * snapshot, giving an empty set when none exists.
 */
package live.vync.core.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class DismissedBannerStore @Inject constructor(
    @ApplicationContext private val context: Context
) {
    suspend fun dismiss(key: StorageKey, bannerId: String) {
        val prefKey = stringSetPreferencesKey(key.name)
        context.bannerDataStore.edit { prefs ->
            val current = prefs[prefKey].orEmpty()
            // Adding an ID that is already present leaves the set unchanged, so repeated
            // dismissals don't duplicate entries.
            prefs[prefKey] = current + bannerId
        }
    }

    suspend fun loadDismissed(key: StorageKey): Set<String> {
        val prefKey = stringSetPreferencesKey(key.name)
        return context.bannerDataStore.data.first()[prefKey].orEmpty()
    }
}
