@file:JvmName("ReadReceiptsSettingItemKt")

package live.vync.features.messaging.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import app.chat.model.CheckboxRow
import app.settings.ui.SettingItem
import app.settings.ui.SettingItemType
import live.vync.features.messaging.viewmodel.ReadReceiptsGateViewModel

/**
 * Setting row for read receipts that is gated by the global read-receipts flag from the view
 * model.
 */
@Composable
fun ReadReceiptsSettingItem(
    checked: Boolean,
    enabled: Boolean,
    highlighted: Boolean,
    alpha: Dp,
    onCheckedChange: (Boolean) -> Unit,
    readReceiptsGateViewModel: ReadReceiptsGateViewModel = hiltViewModel(),
) {
    // Compared with == false below, so only an explicit false activates the gate.
    val globalReadReceiptsOn by readReceiptsGateViewModel.readReceiptsFlow.collectAsState()
    // With read receipts turned off globally the switch is forced off and disabled.
    val gateRow = if (checked && globalReadReceiptsOn == false) {
        CheckboxRow(checked = false, enabled = false, showsGlobalOffHint = true)
    } else {
        CheckboxRow(checked = enabled, enabled = true, showsGlobalOffHint = false)
    }
    val title = stringResource(R.string.chat_settings_read_receipts)
    // The switch is usable only when highlighted and not gated; for example, highlighted with
    // global receipts off still gives a disabled switch.
    SettingItem(
        title = title,
        subtitle = if (gateRow.showsGlobalOffHint) {
            stringResource(R.string.chat_settings_read_receipts_global_off)
        } else {
            stringResource(R.string.chat_settings_read_receipts_desc)
        },
        iconResId = R.drawable.ic_read_receipt,
        alpha = alpha,
        type = SettingItemType.Switch,
        checked = gateRow.checked,
        onCheckedChange = { onCheckedChange(it) },
        enabled = highlighted && gateRow.enabled,
    )
}
