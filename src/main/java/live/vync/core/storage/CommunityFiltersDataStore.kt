/*
 * Provides the community filters preferences DataStore as a Context property; the delegate keeps
 * one instance per process for this name.
 */
package live.vync.core.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.communityFiltersDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "community_filters_prefs"
)
