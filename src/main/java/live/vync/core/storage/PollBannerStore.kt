/*
 * Provides the poll_banner_prefs preferences DataStore as a Context property; being internal, it
 * is reachable only inside this module.
 */
package live.vync.core.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.bannerDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "poll_banner_prefs"
)
