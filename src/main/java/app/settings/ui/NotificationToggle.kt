@file:JvmName("NotificationToggleComponent")

package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A settings row with a switch; the divider under it is left off for the last row of a section. */
@Composable
fun NotificationToggle(
    title: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showDivider: Boolean = true,
) {
    SettingItem(
        title = title,
        modifier = modifier,
        type = SettingItemType.Switch,
        value = isChecked,
        onValueChange = { onCheckedChange(it as Boolean) },
        enabled = enabled,
        showDivider = showDivider,
    )
}
