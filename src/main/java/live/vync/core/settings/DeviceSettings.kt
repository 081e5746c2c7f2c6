package live.vync.core.settings

import android.content.Context
import ya.a_2

/**
 * Exposes the settings store named vync_device_settings on every Context.
 */
val Context.deviceSettingsDataStore by a_2.u0("vync_device_settings", null, null, 14)
