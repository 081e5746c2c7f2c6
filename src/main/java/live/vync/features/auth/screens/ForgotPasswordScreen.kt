/*
 * Renders a forgot-password sheet whose email field, error banner and submit button all read and
 * write the shared AuthViewModel. Typed text goes to onEmailChange, and the email flow feeds the
 * field back. Submitting, by the keyboard Done action or the button, calls sendPasswordReset. When
 * appleFailureFlow holds CodeResent, the effect passes the current email to onEmailChanged and
 * sets appleFailure to null.
 */
package live.vync.features.auth.screens

import android.util.Patterns
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.auth.AuthViewModel
import live.vync.features.auth.CodeResent
import live.vync.features.auth.components.AuthPrimaryButton
import live.vync.features.auth.components.AuthSheetScaffold
import live.vync.features.auth.components.AuthTextField

@Composable
fun ForgotPasswordScreen(
    onBack: () -> Unit,
    onEmailChanged: (String) -> Unit,
    model: AuthViewModel = hiltViewModel(),
) {
    val emailState = model.emailFlow.collectAsState()
    val otpSentState = model.otpSentFlow.collectAsState()
    val canSubmitState = model.appleErrorMessageFlow.collectAsState()
    val authState = model.appleFailureFlow.collectAsState()

    val email = emailState.value
    val canSubmit = email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches() && !otpSentState.value
    // Once the reset request succeeds, pass the email on and clear the result.
    LaunchedEffect(authState.value) {
        // The effect is keyed on this value, so it restarts each time the collected value changes
        // and checks each new value once.
        if (authState.value is CodeResent) {
            onEmailChanged(emailState.value)
            model.appleFailure.value = null
        }
    }

    AuthSheetScaffold(onBack = onBack) {
        Text(
            text = stringResource(R.string.auth_forgot_password_heading),
            style = AppTypography.currentTypography().headlineMedium.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.auth_forgot_password_description),
            style = AppTypography.currentTypography().bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(modifier = Modifier.height(24.dp))

        // The banner appears only while appleErrorMessageFlow holds a non-null message, and the
        // form moves down 16dp to make room for it.
        if (canSubmitState.value != null) {
            ErrorBanner(message = canSubmitState.value!!)
            Spacer(modifier = Modifier.height(16.dp))
        }

        AuthTextField(
            value = emailState.value,
            onValueChange = { model.onEmailChange(it) },
            label = stringResource(R.string.auth_email),
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done,
            keyboardActions = KeyboardActions(onDone = {
                if (canSubmit) {
                    model.sendPasswordReset()
                }
            }),
            contentType = ContentType.EmailAddress,
        )

        Spacer(modifier = Modifier.height(24.dp))

        AuthPrimaryButton(
            text = stringResource(R.string.auth_submit),
            onClick = { model.sendPasswordReset() },
            enabled = canSubmit,
            isLoading = otpSentState.value,
        )
    }

}
