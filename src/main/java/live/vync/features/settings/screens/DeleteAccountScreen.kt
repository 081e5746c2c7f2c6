/*
 * Shows a warning, a reason field, a masked password field and one button that passes both texts
 * to the delete view model. The view model's status flow drives the rest: the error or success
 * message under the fields, and the button's spinner and enabled state. The typed texts stay in
 * this screen until the button is pressed.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.settings.viewmodel.DeleteAccountEvent
import live.vync.features.settings.viewmodel.DeleteAccountViewModel

/** Asks for the reason and the password, then sends the deletion request. */
@Composable
fun DeleteAccountScreen(navigator: NavController, viewModel: DeleteAccountViewModel = hiltViewModel()) {
    // The status values handled here are Loading, Success and Error with a message. Any other
    // value shows no message and leaves the button enabled.
    val status by viewModel.status.collectAsState()
    // Both texts are rememberSaveable, so they survive configuration changes and process
    // recreation.
    val reason = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    BaseSettingsScreen(title = stringResource(R.string.settings_delete_account), navigator = navigator) {
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(stringResource(R.string.delete_account_warning), style = AppTypography.currentTypography().bodyMedium)
            OutlinedTextField(
                value = reason.value, onValueChange = { reason.value = it },
                label = { Text(stringResource(R.string.delete_account_reason)) },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
            )
            // Single line and masked with bullets; the reason field above has no line limit.
            OutlinedTextField(
                value = password.value, onValueChange = { password.value = it }, singleLine = true,
                label = { Text(stringResource(R.string.twofa_reauth_password)) },
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
            )
            // An Error shows its message text as given; Success shows a fixed done string.
            when (val s = status) {
                is DeleteAccountEvent.Error -> Text(s.message, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(top = 8.dp))
                DeleteAccountEvent.Success -> Text(stringResource(R.string.delete_account_done), modifier = Modifier.padding(top = 8.dp))
                else -> {}
            }
            // Arguments go in the order password, then reason. The button stays disabled during
            // Loading and after Success, so one request cannot be sent twice, but it is enabled
            // again after an Error so the user can retry.
            Button(
                onClick = { viewModel.deleteAccount(password.value, reason.value) },
                enabled = status != DeleteAccountEvent.Loading && status != DeleteAccountEvent.Success,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
            ) {
                // While loading, a spinner replaces the label in the disabled button.
                if (status == DeleteAccountEvent.Loading) CircularProgressIndicator(modifier = Modifier.padding(2.dp))
                else Text(stringResource(R.string.settings_delete_account))
            }
        }
    }
}
