/*
 * Sorts the device into a LOW or HIGH tier from the ActivityManager's low-RAM flag and per-app
 * memory class. The tier is computed on first read of tier and then cached.
 */
package live.vync.core.device

import android.app.ActivityManager
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Detects device hardware tier using built-in Android APIs only.
 */
@Singleton
@StabilityInferred(parameters = 0)
class DeviceCapabilities @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    val tier: Lazy<DeviceTier> = lazy { detectTier() }

    private fun detectTier(): DeviceTier {
        // Without an ActivityManager the device is treated as HIGH.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return DeviceTier.HIGH

        val isLowRam = activityManager.isLowRamDevice
        val memoryClass = activityManager.memoryClass
        return when {
            // A memory class of exactly 128 MB still counts as LOW. A device reports HIGH only
            // above 128 with the low-RAM flag unset.
            isLowRam || memoryClass <= 128 -> DeviceTier.LOW
            else -> DeviceTier.HIGH
        }
    }

    companion object
}
