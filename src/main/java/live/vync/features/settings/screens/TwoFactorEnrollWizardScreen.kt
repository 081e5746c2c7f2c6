/*
 * Walks the user through turning on two-factor sign-in by switching on
 * TwoFactorEnrollViewModel.setupState. The start and cancelled states offer beginSetup. The QR
 * state shows the authenticator QR code and secret with a six-digit code field that calls
 * verifyCode. The backup-codes state shows the codes until the user finishes or confirms leaving.
 * isLoading and errorMessage are shared by all steps: loading disables the start and verify
 * buttons and shows a spinner below, and the error line shows under whichever step is current.
 */
@file:JvmName("TwoFactorEnrollWizardScreenKt")

package live.vync.features.settings.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.core.components.BackupCodesDisplay
import live.vync.core.utils.LinkUtils
import live.vync.features.settings.viewmodel.BackupCodesState
import live.vync.features.settings.viewmodel.EnrollCancelAction
import live.vync.features.settings.viewmodel.EnrollStartAction
import live.vync.features.settings.viewmodel.QrSetupState
import live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel

/**
 * The enrol wizard: start, then the QR code and secret with a field for the authenticator's code,
 * then the backup codes. Leaving the codes asks first, as the regenerate screen does.
 */
@Composable
fun TwoFactorEnrollWizardScreen(
    navigator: NavController,
    viewModel: TwoFactorEnrollViewModel = hiltViewModel(),
) {
    val step by viewModel.setupState.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    BaseSettingsScreen(title = stringResource(R.string.twofa_settings_title), navigator = navigator) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (val s = step) {
                // A cancelled setup lands in the same branch as the start, so it offers to begin
                // again.
                EnrollStartAction, EnrollCancelAction -> {
                    Text(stringResource(R.string.twofa_status_off), style = MaterialTheme.typography.bodyMedium)
                    Button(onClick = { viewModel.beginSetup() }, enabled = !isLoading, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.twofa_status_off_cta))
                    }
                }
                is QrSetupState -> {
                    // Saved across configuration changes while the QR step is shown. Leaving this
                    // branch drops the code, so a later QR step starts empty.
                    var code by rememberSaveable { mutableStateOf("") }
                    // Keyed on the otpauth URL, so the bitmap is built once per setup instead of
                    // on every recomposition.
                    val qr = remember(s.setup.otpauthUrl) { LinkUtils.generateQrCode(s.setup.otpauthUrl) }
                    // When no bitmap comes back, the image is left out, and the secret text below
                    // still lets the user enter the key by hand.
                    if (qr != null) {
                        Image(bitmap = qr.asImageBitmap(), contentDescription = null, modifier = Modifier.size(200.dp))
                    }
                    Text(stringResource(R.string.twofa_enroll_secret, s.setup.secret), style = MaterialTheme.typography.bodyMedium)
                    OutlinedTextField(
                        value = code,
                        onValueChange = { code = it.filter(Char::isDigit).take(6) },
                        label = { Text(stringResource(R.string.twofa_reauth_code)) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Enabled only at exactly six digits and while nothing is loading, so this
                    // button cannot start a second check mid-request.
                    Button(
                        onClick = {
                            // A stale error is cleared before the new code is checked.
                            viewModel.errorMessage.value = null
                            viewModel.verifyCode(code)
                        },
                        enabled = code.length == 6 && !isLoading,
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text(stringResource(R.string.twofa_challenge_verify_button)) }
                }
                is BackupCodesState -> {
                    // Plain remember, so the leave dialog closes on a configuration change.
                    var asking by remember { mutableStateOf(false) }
                    // While this step is composed, system back opens the dialog instead of
                    // leaving. The handler goes away with the branch.
                    BackHandler { asking = true }
                    if (asking) {
                        // Confirming closes the dialog and pops the wizard. Cancelling or tapping
                        // outside only closes it.
                        AlertDialog(
                            onDismissRequest = { asking = false },
                            confirmButton = {
                                TextButton(onClick = { asking = false; navigator.popBackStack() }) {
                                    Text(stringResource(R.string.twofa_guide_done))
                                }
                            },
                            dismissButton = {
                                TextButton(onClick = { asking = false }) { Text(stringResource(R.string.twofa_guide_cancel)) }
                            },
                            title = { Text(stringResource(R.string.twofa_guide_title)) },
                            text = { Text(stringResource(R.string.twofa_guide_text)) },
                        )
                    }
                    // Finishing through BackupCodesDisplay pops directly, without the dialog.
                    BackupCodesDisplay(backupCodes = s.codes, onComplete = { navigator.popBackStack() })
                }
            }
            // Sits below every step, so a loading request shows the spinner whatever the current
            // step.
            if (isLoading) CircularProgressIndicator()
            error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
        }
    }
}
