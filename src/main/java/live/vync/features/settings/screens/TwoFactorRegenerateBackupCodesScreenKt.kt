/*
 * Shows the screen for regenerating two-factor backup codes inside the shared settings scaffold.
 * While the view model holds no codes, it shows a re-authentication form that forwards the
 * password and code to the view model. When codes appear in the view model's state, recomposition
 * switches the same screen to displaying them. Both ways out of the code view clear the codes
 * before popping the back stack.
 */
@file:JvmName("TwoFactorRegenerateBackupCodesScreenKt")

package live.vync.features.settings.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.auth.TwoFactorReauthForm
import live.social.R
import live.vync.core.components.BackupCodesDisplay
import live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel
import androidx.navigation.NavController

@Composable
fun TwoFactorRegenerateBackupCodesScreen(
    navigator: NavController,
    model: TwoFactorRegenerateViewModel = hiltViewModel()
) {
    // Each flow is collected as Compose state, so any change in codes, loading or error recomposes
    // the screen.
    val backupCodes by model.backupCodes.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val error by model.error.collectAsState()

    BaseSettingsScreen(
        title = stringResource(R.string.twofa_regen_title),
        navigator = navigator
    ) {
        // Copying the delegated property into a local val lets the compiler smart-cast it, so the
        // else branch can pass codes as non-null.
        val codes = backupCodes
        if (codes == null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.twofa_regen_subtext),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )

                // The arguments are passed by position: loading flag, error, then button label.
                TwoFactorReauthForm(
                    isLoading,
                    error,
                    stringResource(R.string.twofa_regen_button),
                    onSubmit = { password, code -> model.reauthAndRegenerateCodes(password, code) }
                )
            }
        } else {
            // This state and the back handler exist only while codes are shown, so back behaves
            // normally during the form step, and the flag resets to false if codes become null.
            val showGuidedDialog = remember { mutableStateOf(false) }
            // Back press asks for confirmation instead of leaving the screen.
            BackHandler { showGuidedDialog.value = true }

            if (showGuidedDialog.value) {
                // Confirming clears the codes, hides the dialog and leaves the screen, while
                // cancelling only hides the dialog and keeps the codes on screen.
                AlertDialog(
                    onDismissRequest = { showGuidedDialog.value = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                model.clearBackupCodes()
                                showGuidedDialog.value = false
                                navigator.popBackStack()
                            }
                        ) { Text(stringResource(R.string.twofa_guide_done)) }
                    },
                    dismissButton = {
                        TextButton(
                            onClick = { showGuidedDialog.value = false }
                        ) { Text(stringResource(R.string.twofa_guide_cancel)) }
                    },
                    title = { Text(stringResource(R.string.twofa_guide_title)) },
                    text = { Text(stringResource(R.string.twofa_guide_text)) }
                )
            }

            // Completing here leaves the screen the same way as the dialog's confirm button does,
            // but without asking first.
            BackupCodesDisplay(
                backupCodes = codes,
                onComplete = {
                    model.clearBackupCodes()
                    navigator.popBackStack()
                }
            )
        }
    }
}
