/*
 * Drives sign-in from AuthViewModel, which holds every field, mode and flag. The screen collects
 * them as state, sends edits and presses back through view-model methods, and turns one-shot
 * results into navigation with LaunchedEffect blocks keyed on those results. In password mode the
 * identifier is submitted with a password; in OTP mode the password field is hidden and the
 * identifier alone is submitted. The Google and Apple buttons lock while a provider flow is
 * pending or a login is submitting, and ErrorBanner shows whichever error message is present above
 * the form.
 */
package live.vync.features.auth.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.features.auth.AuthInputParser
import live.vync.features.auth.AuthMode
import live.vync.features.auth.AuthViewModel
import live.vync.features.auth.OtpChannel
import live.vync.features.auth.OtpPurpose
import live.vync.features.auth.PhoneE164
import live.vync.features.auth.components.AuthDivider
import live.vync.features.auth.components.AuthPrimaryButton
import live.vync.features.auth.components.AuthProvider
import live.vync.features.auth.components.AuthSheetScaffold
import live.vync.features.auth.components.AuthSocialButton
import live.vync.features.auth.components.AuthTextField

/**
 * Sign-in form: Google and Apple buttons, then an email or phone number with its password (or, for
 * a phone in OTP mode, a code sent to it). A sent code opens the OTP step, a two-factor challenge
 * opens the challenge step, and issued tokens call [onAuthSuccess].
 */
@Composable
fun LoginScreen(
    onCreateAccount: () -> Unit,
    onForgotPassword: () -> Unit,
    onRequestOtp: (destination: String, channel: OtpChannel, purpose: OtpPurpose) -> Unit,
    onTwoFactorRequired: (flowToken: String, method: String) -> Unit,
    onAuthSuccess: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    // The current Context is handed to both provider sign-in calls.
    val context = LocalContext.current
    val identifier by viewModel.identifierFlow.collectAsState()
    val password by viewModel.passwordFlow.collectAsState()
    val loginMode by viewModel.loginModeFlow.collectAsState()
    val errorMessage by viewModel.errorMessageFlow.collectAsState()
    val appleError by viewModel.appleErrorMessageFlow.collectAsState()
    val submitting by viewModel.submittingFlow.collectAsState()
    val otpSent by viewModel.otpSentFlow.collectAsState()
    // pendingTwoFactorToken is a mutable flow that this screen clears itself once it has used the
    // token.
    val twoFactorToken by viewModel.pendingTwoFactorToken.collectAsState()
    val loginCompleted by viewModel.loginCompletedFlow.collectAsState()
    val pendingProvider by viewModel.pendingAppleProviderFlow.collectAsState()
    // Password visibility is purely local UI state and starts hidden on each new composition.
    var passwordVisible by remember { mutableStateOf(false) }

    // Runs whenever loginCompleted changes and acts only on the change to true.
    LaunchedEffect(loginCompleted) { if (loginCompleted) onAuthSuccess() }
    // The token is cleared in the view model before navigating, so the relaunch on the null key
    // does nothing. The method is passed as the fixed string "totp".
    LaunchedEffect(twoFactorToken) {
        twoFactorToken?.let { token ->
            viewModel.pendingTwoFactorToken.value = null
            onTwoFactorRequired(token, "totp")
        }
    }
    LaunchedEffect(otpSent) {
        if (otpSent) {
            viewModel.consumeOtpSent()
            // The step is handed the number the code went to (a local number with the dial code), as register hands it.
            val phone = AuthInputParser.parseContact(identifier, viewModel.dialCodeFlow.value) as? PhoneE164
            onRequestOtp(phone?.normalized ?: identifier.trim(), OtpChannel.PHONE, OtpPurpose.LOGIN)
        }
    }

    val otpMode = loginMode == AuthMode.OTP
    // Submitting needs a non-blank identifier and, outside OTP mode, a non-empty password (spaces
    // count), and it is blocked while a submit runs. For example, identifier "x" with password ""
    // is blocked in password mode but allowed in OTP mode.
    val canSubmit = identifier.isNotBlank() && (otpMode || password.isNotEmpty()) && !submitting

    // The footer slot keeps the sign-up link apart from the form content.
    AuthSheetScaffold(footer = { renderSignUpFooter(onCreateAccount) }) {
        Text(
            text = stringResource(R.string.auth_login),
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(Modifier.height(24.dp))
        (errorMessage ?: appleError)?.let {
            // errorMessage takes precedence over appleError, so at most one banner shows.
            ErrorBanner(it)
            Spacer(Modifier.height(16.dp))
        }
        // Google has no loading state here; only Apple shows a spinner, while pendingProvider is
        // "apple".
        AuthSocialButton(
            provider = AuthProvider.GOOGLE,
            text = stringResource(R.string.auth_continue_google),
            onClick = { viewModel.signInWithGoogle(context) },
            enabled = pendingProvider == null && !submitting,
        )
        Spacer(Modifier.height(12.dp))
        AuthSocialButton(
            provider = AuthProvider.APPLE,
            text = stringResource(R.string.auth_continue_apple),
            onClick = { viewModel.startAppleSignIn(context) },
            enabled = pendingProvider == null && !submitting,
            isLoading = pendingProvider == "apple",
        )
        Spacer(Modifier.height(20.dp))
        AuthDivider()
        Spacer(Modifier.height(20.dp))
        // The IME action is Done in OTP mode because no password field follows. Done, from either
        // field, calls login only when canSubmit holds, which matches the button.
        AuthTextField(
            value = identifier,
            onValueChange = viewModel::onIdentifierChanged,
            placeholder = stringResource(R.string.auth_email_or_mobile),
            keyboardType = KeyboardType.Email,
            imeAction = if (otpMode) ImeAction.Done else ImeAction.Next,
            keyboardActions = KeyboardActions(onDone = { if (canSubmit) viewModel.login() }),
            contentType = ContentType.Username,
        )
        // In OTP mode the password field is not composed, and canSubmit ignores the password.
        if (!otpMode) {
            Spacer(Modifier.height(12.dp))
            AuthTextField(
                value = password,
                onValueChange = viewModel::onPasswordChanged,
                placeholder = stringResource(R.string.auth_password),
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(onDone = { if (canSubmit) viewModel.login() }),
                visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                contentType = ContentType.Password,
                trailingIcon = {
                    Icon(
                        painter = painterResource(if (passwordVisible) R.drawable.ic_eye_off else R.drawable.ic_eye),
                        contentDescription = stringResource(
                            if (passwordVisible) R.string.auth_hide_password_desc else R.string.auth_show_password_desc
                        ),
                        modifier = Modifier.size(20.dp).clickable { passwordVisible = !passwordVisible },
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                },
            )
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = viewModel::toggleLoginMode) {
                // The label names the other mode, the one a tap switches to.
                Text(stringResource(if (otpMode) R.string.auth_login_with_password else R.string.auth_login_with_code))
            }
            TextButton(onClick = onForgotPassword) {
                Text(stringResource(R.string.auth_forgot_password_heading))
            }
        }
        Spacer(Modifier.height(16.dp))
        // Makes the same login call, behind the same canSubmit guard, as the keyboard Done
        // actions.
        AuthPrimaryButton(
            text = stringResource(R.string.auth_login),
            onClick = viewModel::login,
            enabled = canSubmit,
            isLoading = submitting,
        )
    }
}

/** A failed request's message, in the error colours, above the form. */
@Composable
fun ErrorBanner(message: String) {
    // The background is applied before the padding, so the rounded error-coloured box extends
    // under the padding around the text.
    Text(
        text = message,
        color = MaterialTheme.colorScheme.onErrorContainer,
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.errorContainer, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
    )
}

@Composable
private fun renderSignUpFooter(onCreateAccount: () -> Unit) {
    // A text button in the scaffold footer that leads to account creation.
    TextButton(onClick = onCreateAccount) {
        Text(stringResource(R.string.auth_create_account), fontWeight = FontWeight.SemiBold)
    }
}
