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
    isIndividual: Boolean,
    enabled: Boolean,
    enable: Boolean,
    iconSize: Dp,
    onCheckedChange: (Boolean) -> Unit,
    readReceiptsGateViewModel: ReadReceiptsGateViewModel = hiltViewModel(),
) {
    // Compared with == false below, so only an explicit false activates the gate.
    val globalReadReceiptsOn by readReceiptsGateViewModel.readReceiptsFlow.collectAsState()
    // In a one-to-one chat with read receipts turned off globally the switch is forced off and
    // disabled. Arguments: checked, enabled, showsGlobalOffHint.
    val gateRow = if (isIndividual && globalReadReceiptsOn == false) {
        CheckboxRow(false, false, true)
    } else {
        CheckboxRow(enabled, true, false)
    }
    val title = stringResource(R.string.chat_settings_read_receipts)
    // The switch is usable only when the row is enabled and not gated; for example, an enabled
    // row with global receipts off still gives a disabled switch.
    SettingItem(
        title = title,
        subtitle = if (gateRow.showsGlobalOffHint) {
            stringResource(R.string.chat_settings_read_receipts_global_off)
        } else {
            stringResource(R.string.chat_settings_read_receipts_desc)
        },
        iconRes = R.drawable.ic_read_receipt,
        iconSize = iconSize,
        type = SettingItemType.Switch,
        value = gateRow.checked,
        onValueChange = { onCheckedChange(it as Boolean) },
        enabled = enable && gateRow.enabled,
    )
}
