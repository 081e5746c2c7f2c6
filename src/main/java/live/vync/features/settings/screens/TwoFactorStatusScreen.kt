/*
 * Shows two-factor status from TwoFactorStatusViewModel.state, with a spinner while loading and
 * the message plus a retry button on error. When two-factor is on, it shows the backup codes left
 * and the trusted-device count, with actions to make new codes or disable. When it is off, it
 * offers one button to enable. Most navigation goes through the onBack, onEnable, onDisable and
 * onViewCodes lambdas, which default to NavController routes. A saved flag makes the status reload
 * whenever the screen is composed again after its first visit.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.settings.viewmodel.TwoFactorStatusViewModel

/**
 * Whether two-factor sign-in is on, with the backup codes left and the trusted devices; offers to
 * turn it on, or to turn it off and make new backup codes.
 */
@Composable
fun TwoFactorStatusScreen(
    navigator: NavController,
    onBack: () -> Unit = { navigator.popBackStack() },
    onEnable: () -> Unit = { navigator.navigate("twofa_enroll") },
    onDisable: () -> Unit = { navigator.navigate("twofa_disable") },
    onViewCodes: () -> Unit = { navigator.navigate("twofa_regenerate") },
    viewModel: TwoFactorStatusViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // Coming back from enrol, disable or new codes reads the status again; the first visit has it from the model.
    var shown by rememberSaveable { mutableStateOf(false) }
    // Runs each time the screen enters composition. The first run only sets shown, which survives
    // in saved state, so later runs call loadStatus. Rotating the device recreates the
    // composition, so it reloads as well.
    LaunchedEffect(Unit) { if (shown) viewModel.loadStatus() else shown = true }
    // Takes onBack instead of the navigator, so a caller's override also governs the back arrow.
    BaseSettingsScreen(title = stringResource(R.string.twofa_settings_title), onBack = onBack) {
        when (val s = state) {
            TwoFactorStatusViewModel.UiState.Loading ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            is TwoFactorStatusViewModel.UiState.Error ->
                Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(s.message, color = MaterialTheme.colorScheme.error)
                    // Retry calls the same loadStatus as the return-visit reload.
                    Button(onClick = { viewModel.loadStatus() }) { Text(stringResource(R.string.twofa_status_retry)) }
                }
            is TwoFactorStatusViewModel.UiState.Success ->
                Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    val status = s.status
                    if (status.enabled) {
                        Text(stringResource(R.string.twofa_status_on), style = AppTypography.currentTypography().titleMedium)
                        Text(stringResource(R.string.twofa_status_codes_left, status.backupCodesRemaining))
                        // The only route here that is not a parameter, so overriding the lambdas
                        // does not redirect it.
                        Text(stringResource(R.string.twofa_status_trusted_devices, status.trustedDeviceCount), modifier = Modifier.clickable { navigator.navigate("trusted_devices") })
                        OutlinedButton(onClick = onViewCodes, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.twofa_status_button_regenerate)) }
                        OutlinedButton(onClick = onDisable, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.twofa_status_button_disable)) }
                    } else {
                        Text(stringResource(R.string.twofa_status_off), style = AppTypography.currentTypography().titleMedium)
                        Button(onClick = onEnable, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.twofa_status_off_cta)) }
                    }
                }
        }
    }
}
