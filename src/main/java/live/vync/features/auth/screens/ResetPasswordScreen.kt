/*
 * Renders a password-reset form whose typed password, confirmation, loading flag, error message
 * and auth result all come from the shared AuthViewModel, with edits sent back through its change
 * handlers. Submitting, from the button or the keyboard Done action, calls resetPassword with the
 * email, token and password. A LaunchedEffect keyed on the result calls onResetSuccess once the
 * view model reports a CodeResent whose message contains "reset". Only the two password-visibility
 * flags are held locally, in remembered state.
 */
package live.vync.features.auth.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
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
import live.vync.core.theme.AppTypography
import live.vync.features.auth.AuthViewModel
import live.vync.features.auth.components.AuthPrimaryButton
import live.vync.features.auth.components.AuthSheetScaffold
import live.vync.features.auth.components.AuthTextField

/**
 * Token and email are not shown or edited here; they are passed unchanged to resetPassword on
 * every submit.
 */
@Composable
fun ResetPasswordScreen(
    token: String,
    email: String,
    onResetSuccess: () -> Unit,
    onBack: () -> Unit,
    model: AuthViewModel = hiltViewModel(),
) {
    // Each collectAsState read recomposes the screen whenever its flow emits, so the field text
    // lives in the view model rather than in this composable.
    val password by model.passwordFlow.collectAsState()
    val confirmPassword by model.confirmPasswordFlow.collectAsState()
    val isLoading by model.otpSentFlow.collectAsState()
    val globalError by model.appleErrorMessageFlow.collectAsState()
    val authResult by model.appleFailureFlow.collectAsState()
    // Each field has its own flag, and both start hidden. Each eye icon flips only its own field
    // between plain text and PasswordVisualTransformation.
    var passwordVisible by remember { mutableStateOf(false) }
    var confirmVisible by remember { mutableStateOf(false) }

    // The mismatch error appears only after something is typed in the confirm field, so an empty
    // confirm box never shows it. For example, password "abcdefgh" with confirm "abc" shows the
    // error.
    val confirmError = confirmPassword.isNotEmpty() && confirmPassword != password
    // Submitting needs at least 8 characters, a non-empty matching confirmation and no request in
    // flight. For example, "abcdefg" (7 characters) with a matching confirmation stays disabled,
    // while "abcdefgh" enables submit.
    val canSubmit = password.length >= 8 && confirmPassword.isNotEmpty() &&
        password == confirmPassword && !isLoading

    // Navigate on success
    LaunchedEffect(authResult) {
        // Only a CodeResent result with a non-null message containing the case-sensitive substring
        // "reset" navigates away. Any other result leaves the user on the form. Because the effect
        // is keyed on authResult, this check reruns only when the result value changes.
        if (authResult is live.vync.features.auth.CodeResent) {
            // The explicit cast is needed because authResult is a delegated property, which Kotlin
            // will not smart-cast after the is check.
            val msg = (authResult as live.vync.features.auth.CodeResent).message
            if (msg != null && msg.contains("reset")) {
                onResetSuccess()
            }
        }
    }

    AuthSheetScaffold(
        onBack = onBack,
    ) {
        Text(
            text = stringResource(R.string.auth_reset_password_heading),
            style = AppTypography.currentTypography().headlineMedium.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onSurface,
        )

        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.auth_reset_password_description),
            style = AppTypography.currentTypography().bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        Spacer(Modifier.height(24.dp))

        // The banner and the 16dp spacer after it are composed only while the error flow holds a
        // non-null message.
        globalError?.let { ErrorBanner(it); Spacer(Modifier.height(16.dp)) }

        // New password
        AuthTextField(
            value = password,
            onValueChange = { model.onPasswordChanged(it) },
            label = stringResource(R.string.auth_new_password),
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next,
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            contentType = ContentType.NewPassword,
            trailingIcon = {
                Icon(
                    painter = painterResource(if (passwordVisible) R.drawable.ic_eye_off else R.drawable.ic_eye),
                    contentDescription = if (passwordVisible) stringResource(R.string.auth_hide_password_desc) else stringResource(R.string.auth_show_password_desc),
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { passwordVisible = !passwordVisible },
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            },
        )

        // The hint is static text, and the length rule is enforced only through canSubmit.
        Text(
            text = stringResource(R.string.auth_password_hint),
            style = AppTypography.currentTypography().bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(start = 8.dp, top = 6.dp),
        )

        Spacer(Modifier.height(16.dp))

        // Confirm password
        AuthTextField(
            value = confirmPassword,
            onValueChange = { model.onConfirmPasswordChanged(it) },
            label = stringResource(R.string.auth_confirm_password),
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done,
            keyboardActions = KeyboardActions(
                onDone = {
                    if (canSubmit) model.resetPassword(email, token, password)
                },
            ),
            visualTransformation = if (confirmVisible) VisualTransformation.None else PasswordVisualTransformation(),
            contentType = ContentType.NewPassword,
            isError = confirmError,
            errorMessage = if (confirmError) stringResource(R.string.auth_passwords_no_match) else null,
            trailingIcon = {
                Icon(
                    painter = painterResource(if (confirmVisible) R.drawable.ic_eye_off else R.drawable.ic_eye),
                    contentDescription = if (confirmVisible) stringResource(R.string.auth_hide_password_desc) else stringResource(R.string.auth_show_password_desc),
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { confirmVisible = !confirmVisible },
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            },
        )

        Spacer(Modifier.height(24.dp))

        // The click handler does not recheck canSubmit, because enabled = canSubmit already blocks
        // taps. The keyboard Done action on the confirm field has no such gate, so it checks
        // canSubmit itself before calling resetPassword.
        AuthPrimaryButton(
            text = stringResource(R.string.auth_reset_password),
            onClick = {
                model.resetPassword(email, token, password)
            },
            enabled = canSubmit,
            isLoading = isLoading,
        )
    }
}
