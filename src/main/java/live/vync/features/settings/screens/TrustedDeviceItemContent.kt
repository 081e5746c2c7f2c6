/*
 * Turns a list index into one trusted-device row. It looks up the device, compares its id with the
 * current and selected ids, and gives the row renderer a revoke callback bound to that device.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import live.vync.features.settings.api.TrustedDevice

/**
 * Item content for a lazy list of trusted devices; renders the device at [index].
 */
internal class TrustedDeviceItemContent(
    private val devices: List<TrustedDevice>,
    private val currentDeviceId: String,
    private val selectedDeviceId: String?,
    private val onRevoke: (TrustedDevice) -> Unit,
) : Any() {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within devices, or the lookup throws.
        val device = devices[index]
        val isCurrent = currentDeviceId == device.deviceId
        val isExpanded = device.deviceId == selectedDeviceId
        recomposeDeviceRowDirect(
            device = device,
            isCurrent = isCurrent,
            onRevoke = { onRevoke.invoke(device) },
            isExpanded = isExpanded,
        )
    }
}
