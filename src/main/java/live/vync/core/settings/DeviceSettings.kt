/*
 * Declares the process-wide Preferences DataStore for device settings, reachable from any Context.
 */
package live.vync.core.settings

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.deviceSettingsDataStore by preferencesDataStore("vync_device_settings")
