/*
 * Collects an email address, asks AddEmailViewModel to send a code to it, and navigates once the
 * view model reports the send. Every value lives in the view model as state flows. The screen
 * collects them and writes back only the typed email and the cleared otpSentTo, which acts as a
 * one-shot event.
 */
package live.vync.features.auth.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.features.auth.AddEmailViewModel
import live.vync.features.auth.components.AuthPrimaryButton
import live.vync.features.auth.components.AuthSheetScaffold
import live.vync.features.auth.components.AuthTextField

/**
 * Adds an email address to the signed-in account (the account center's email row): a code is sent to the
 * address, then [onOtpSent] opens the code step for it.
 */
@Composable
fun AddEmailScreen(onBack: () -> Unit, onOtpSent: (String) -> Unit, viewModel: AddEmailViewModel = hiltViewModel()) {
    val email by viewModel.email.collectAsState()
    val error by viewModel.error.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val cooldown by viewModel.cooldownSeconds.collectAsState()
    val sentTo by viewModel.otpSentTo.collectAsState()
    // Clearing otpSentTo before navigating makes it a one-shot event. The effect relaunches on
    // null and stops early, and a later send to the same address is a fresh change rather than an
    // equal value the state flow would not re-emit.
    LaunchedEffect(sentTo) {
        val address = sentTo ?: return@LaunchedEffect
        viewModel.otpSentTo.value = null
        onOtpSent(address)
    }
    AuthSheetScaffold(onBack = onBack) {
        Text(
            text = stringResource(R.string.settings_add_email),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        )
        // The text is stored exactly as typed; nothing is trimmed or checked here.
        AuthTextField(
            value = email,
            onValueChange = { viewModel.email.value = it },
            label = stringResource(R.string.auth_email),
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        )
        error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp)) }
        // While a resend cooldown runs, its seconds follow the label: cooldown 30 adds " (30)",
        // and at 0 the suffix disappears.
        AuthPrimaryButton(
            text = stringResource(R.string.add_phone_send_otp) + if (cooldown > 0) " ($cooldown)" else "",
            onClick = viewModel::sendOtp,
            enabled = viewModel.canSend,
            isLoading = loading,
            modifier = Modifier.fillMaxWidth().padding(24.dp),
        )
    }
}
