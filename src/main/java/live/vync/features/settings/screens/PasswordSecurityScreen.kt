/*
 * Renders the password and security settings page. It reads whether a usable password exists from
 * the view model's flow and builds one settings section with a password entry and an account
 * deletion entry. Taps on either entry go straight to the caller's callbacks, and the page frame
 * receives the title and navigator.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.settings.ui.SettingItemData
import app.settings.ui.SettingSection

import androidx.navigation.NavController

import live.social.R
import live.vync.features.settings.viewmodel.PasswordSecurityViewModel

// onBack is accepted but not used by this screen.
@Composable
fun PasswordSecurityScreen(
    navigator: NavController,
    onBack: () -> Unit,
    onChangePassword: () -> Unit = {},
    onDeleteAccount: () -> Unit = {},
    model: PasswordSecurityViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen each time the flow emits, so the password entry's label
    // follows the current state without extra wiring.
    val isPasswordSet by model.usablePasswordFlow.collectAsState()
    BaseSettingsScreen(
        title = stringResource(R.string.settings_password_security),
        navigator = navigator,
    ) {
        // The list holds a single item, so the 24dp spacing between items has no visible effect
        // unless more sections are added.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentPadding = PaddingValues(top = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            item {
                var section = stringResource(R.string.settings_logs_recovery)
                // When no usable password exists, the same entry offers to set one instead, and
                // both labels lead to onChangePassword.
                var changePasswordText = if (isPasswordSet) stringResource(R.string.settings_change_password)
                else stringResource(R.string.settings_set_password)

                // The string keys identify each entry, and the delete entry is drawn with a red
                // trash icon.
                SettingSection(section, listOf(
                    SettingItemData(
                        "change_password", changePasswordText,
                        iconRes = R.drawable.ic_lock, onPress = onChangePassword
                    ),
                    SettingItemData(
                        "delete_account", stringResource(R.string.settings_delete_account),
                        iconRes = R.drawable.ic_trash, iconColor = Color.Red, onPress = onDeleteAccount
                    )
                ))
            }
        }
    }
}
