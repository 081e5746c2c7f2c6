/*
 * Declares the reveal_seen_prefs preferences DataStore as a public Context property, visible
 * outside this module unlike the internal stores.
 */
package live.vync.core.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.revealSeenDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "reveal_seen_prefs"
)
