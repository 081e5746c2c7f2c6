/*
 * Exposes a single preferences DataStore, stored in the beauty_prefs file, from any Context.
 */
package live.vync.core.media.beauty

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.beautyDataStore by preferencesDataStore(name = "beauty_prefs")
