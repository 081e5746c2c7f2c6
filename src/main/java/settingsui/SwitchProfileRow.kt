/*
 * A settings row with the switch-profile title and a person icon; tapping it calls onSwitch.
 */
package settingsui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.settings.ui.SettingItem
import live.social.R

/** The settings row that opens the account switcher. */
@Composable
fun SwitchProfileRow(onSwitch: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier is passed to SettingItem, so the parent controls the row's placement.
    SettingItem(
        title = stringResource(R.string.settings_switch_profile),
        modifier = modifier,
        iconRes = R.drawable.ic_person,
        onClick = onSwitch,
    )
}
