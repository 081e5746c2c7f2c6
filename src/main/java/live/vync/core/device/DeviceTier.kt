package live.vync.core.device

import androidx.compose.runtime.staticCompositionLocalOf

/** The hardware tier that [DeviceCapabilities] detects; LOW trims effects and caches. */
enum class DeviceTier { LOW, HIGH }

/** The device's tier for composables below the activity that provides it. */
val LocalDeviceTier = staticCompositionLocalOf { DeviceTier.HIGH }
