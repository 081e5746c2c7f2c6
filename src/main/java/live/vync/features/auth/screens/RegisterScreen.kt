/*
 * Builds the account-registration screen: a header, an optional error banner, Google and Apple
 * sign-in buttons, name, email-or-phone, password, confirm-password and invite-code fields, and a
 * submit button. RegisterScreen collects every field value and status from AuthViewModel flows. It
 * derives phone-versus-email mode and form validity from them and passes the results to
 * renderRegisterForm, which draws the form and sends each edit or tap back to the view model.
 * Outcomes from the view model become navigation callbacks or a toast. Show/hide toggles and the
 * country-picker flag are remembered in RegisterScreen and handed down as MutableState so the
 * children can flip them.
 */
package live.vync.features.auth.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.auth.EmailNotVerified
import live.vync.features.auth.Error
import live.vync.features.auth.PhoneRegisterOtpSent
import live.vync.features.auth.Success
import live.vync.features.auth.AuthViewModel
import live.vync.features.auth.components.AuthDivider
import live.vync.features.auth.components.AuthPrimaryButton
import live.vync.features.auth.components.AuthProvider
import live.vync.features.auth.components.AuthSheetScaffold
import live.vync.features.auth.components.AuthSocialButton
import live.vync.features.auth.components.AuthTextField
import live.vync.features.auth.components.CountryPickerBottomSheet
import app.text.TextValidator

/**
 * Entry composable for registration. onLoginClick and onRegisterSuccess are required, while
 * onOtpSent and onEmailNotVerified default to no-ops, so a caller that omits them gets no
 * navigation for those outcomes. The view model defaults to the Hilt-provided instance.
 */
@Composable
fun RegisterScreen(
    onLoginClick: () -> Unit,
    onOtpSent: (phoneE164: String) -> Unit = {},
    onRegisterSuccess: () -> Unit,
    onEmailNotVerified: (email: String) -> Unit = {},
    model: AuthViewModel = hiltViewModel(),
) {
    // Each collectAsState subscribes to a view-model flow, so every emission recomposes this
    // screen and the derived states below re-evaluate from the new values.
    val identifier by model.identifierFlow.collectAsState()
    val dialCode by model.dialCodeFlow.collectAsState()
    val countryFlag by model.countryFlag.collectAsState()
    val identifierError by model.identifierError.collectAsState()
    // This state carries every outcome handled by the effect further down, including Success, OTP
    // sent and email-not-verified, not only failures.
    val authState by model.appleFailureFlow.collectAsState()
    val password by model.passwordFlow.collectAsState()
    val confirmPassword by model.confirmPasswordFlow.collectAsState()
    val firstName by model.firstNameFlow.collectAsState()
    val lastName by model.lastNameFlow.collectAsState()
    val isLoading by model.submittingFlow.collectAsState()
    val errorMessage by model.errorMessageFlow.collectAsState()
    // The provider whose social sign-in is in progress; renderRegisterForm compares it with
    // "google" and "apple", and both social buttons are disabled while it is non-null.
    val pendingProvider by model.pendingAppleProviderFlow.collectAsState()
    val inviteCode by model.inviteCodeFlow.collectAsState()

    // Refresh view-model data whenever the screen resumes.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so the observer is removed and added again if the owner changes. On
    // every ON_RESUME the view model is asked to clear an abandoned Apple sign-in, and onDispose
    // removes the observer so it does not outlive the screen.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) model.clearAbandonedAppleSignIn()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // These flags survive recomposition through remember but, without rememberSaveable, reset on
    // configuration change.
    val showCountryPicker = remember { mutableStateOf(false) }
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmVisible = remember { mutableStateOf(false) }
    // True only for a non-empty, all-digit identifier with a dial code set. For example, "5551234"
    // with "+1" passes, while "555-1234" or "+15551234" fail on the non-digit character. The
    // isNotEmpty check is needed because all() returns true for an empty string.
    val phoneValid by remember {
        derivedStateOf {
            dialCode.isNotEmpty() && identifier.isNotEmpty() && identifier.all { it.isDigit() }
        }
    }
    // Phone vs email input mode
    val isPhone by remember {
        derivedStateOf {
            // This is a looser check than phoneValid. Any digit without a letter or an "@" switches
            // to the phone keyboard and dial-code button, so "555-1234" counts as phone input
            // while the confirm field stays visible.
            phoneValid || (identifier.any { it.isDigit() } && identifier.none { it.isLetter() } && "@" !in identifier)
        }
    }
    // The confirm-password field is only shown outside the phone flow
    val showConfirmPassword by remember {
        // The confirm field hides only once the identifier is a valid phone number, so in the
        // looser phone mode it stays visible until the input is digits only.
        derivedStateOf { !phoneValid }
    }
    // Gates the submit button and every keyboard Done action. Both names need non-blank text and
    // the password must be non-empty, and the confirm match is waived in the phone flow. For
    // example, an email with password "abc" and confirm "" gives false, while phone "5551234" with
    // password "abc" gives true whatever the confirm field holds.
    val formValid by remember {
        derivedStateOf {
            firstName.isNotBlank() &&
                lastName.isNotBlank() &&
                password.isNotEmpty() &&
                (phoneValid || password == confirmPassword)
        }
    }
    val context = LocalContext.current

    // Consume the auth state: navigate on success or show a toast on failure.
    LaunchedEffect(authState) {
        // Runs once each time authState changes. Success, OTP sent and email-not-verified hand
        // their data to the callbacks, and any other value, including null, does nothing.
        when (val state = authState) {
            is Success -> onRegisterSuccess()
            is PhoneRegisterOtpSent -> onOtpSent(state.phoneE164)
            is EmailNotVerified -> onEmailNotVerified(state.email)
            is Error -> {
                // Uses the LocalContext captured in composition, because the effect body cannot
                // read composition locals itself.
                Toast.makeText(context, state.message, Toast.LENGTH_LONG).show()
                // Only this branch writes null back. The key therefore changes in between, so a
                // later error with the same message runs the effect again and shows another toast.
                model.appleFailure.value = null
            }
            else -> Unit
        }
    }
    // Recomputed on every recomposition. It flags a mismatch only while the confirm field is shown
    // and has input, so an empty confirm field shows no error. For example, password "abc" with
    // confirm "ab" gives true, and with confirm "" gives false.
    val passwordsMismatch = showConfirmPassword && confirmPassword.isNotEmpty() && password != confirmPassword

    // The sign-in prompt fills the scaffold's footer slot and the form fills its content slot.
    // Both are ColumnScope extensions, so they are laid out in the scaffold's column.
    AuthSheetScaffold(
        footer = { renderSignInPrompt(onLoginClick) },
    ) {
        // Arguments are positional and must follow renderRegisterForm's parameter order. Several
        // neighbours are Strings or Booleans, so reordering either list would silently swap values
        // without a compile error.
        renderRegisterForm(
            model,
            context,
            dialCode,
            isLoading,
            errorMessage,
            pendingProvider,
            firstName,
            lastName,
            identifier,
            isPhone,
            showCountryPicker,
            countryFlag,
            identifierError,
            password,
            passwordVisible,
            showConfirmPassword,
            formValid,
            passwordsMismatch,
            confirmPassword,
            confirmVisible,
            inviteCode,
        )
    }

    // The sheet is composed only while the flag is true. Selecting a country only reports to the
    // view model; the flag is cleared only through onDismiss.
    if (showCountryPicker.value) {
        CountryPickerBottomSheet(
            onDismiss = { showCountryPicker.value = false },
            onSelect = { model.onCountrySelected(it) },
        )
    }
}

/**
 * "Already have an account? Log in" row.
 */
@Composable
private fun ColumnScope.renderSignInPrompt(
    onLoginClick: () -> Unit,
) {
    // Puts the prompt and the link side by side, centred. Only the second text is clickable, and
    // it calls onLoginClick.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.auth_already_have_account),
            style = AppTypography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = stringResource(R.string.auth_login),
            modifier = Modifier.clickable { onLoginClick() },
            color = MaterialTheme.colorScheme.primary,
            style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * Draws the form body inside the scaffold's column. It owns no state: it reads the values hoisted
 * in RegisterScreen, writes only the passed MutableState flags and routes every edit to the
 * matching AuthViewModel handler.
 */
@Composable
private fun ColumnScope.renderRegisterForm(
    model: AuthViewModel,
    context: Context,
    dialCode: String,
    isLoading: Boolean,
    errorMessage: String?,
    pendingProvider: String?,
    firstName: String,
    lastName: String,
    identifier: String,
    isPhone: Boolean,
    showCountryPicker: MutableState<Boolean>,
    countryFlag: String,
    identifierError: String?,
    password: String,
    passwordVisible: MutableState<Boolean>,
    showConfirmPassword: Boolean,
    formValid: Boolean,
    passwordsMismatch: Boolean,
    confirmPassword: String,
    confirmVisible: MutableState<Boolean>,
    inviteCode: String,
) {
    Text(
        text = stringResource(R.string.auth_register_title),
        color = MaterialTheme.colorScheme.onSurface,
        style = AppTypography.headlineMedium.copy(fontWeight = FontWeight.Bold),
    )
    Spacer(Modifier.height(4.dp))
    Text(
        text = stringResource(R.string.auth_register_subtitle),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTypography.bodyMedium,
    )
    Spacer(Modifier.height(24.dp))

    // The banner and its trailing spacer appear only while the view model reports a message.
    if (errorMessage != null) {
        ErrorBanner(errorMessage)
        Spacer(Modifier.height(16.dp))
    }

    // While a social sign-in is pending, its button shows loading and both buttons are disabled.
    val googleLoading = pendingProvider == "google"
    // Both social buttons share enabled = pendingProvider == null, so starting one sign-in blocks
    // the other until the pending provider is cleared.
    AuthSocialButton(
        provider = AuthProvider.GOOGLE,
        text = stringResource(R.string.auth_continue_google),
        onClick = { model.signInWithGoogle(context) },
        enabled = pendingProvider == null,
        isLoading = googleLoading,
    )
    Spacer(Modifier.height(12.dp))
    val appleLoading = pendingProvider == "apple"
    AuthSocialButton(
        provider = AuthProvider.APPLE,
        text = stringResource(R.string.auth_continue_apple),
        onClick = { model.startAppleSignIn(context) },
        enabled = pendingProvider == null,
        isLoading = appleLoading,
    )
    Spacer(Modifier.height(20.dp))

    AuthDivider()
    Spacer(Modifier.height(20.dp))

    // ── Name row ─────
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The two name fields split the row equally through weight(1f). containsUnsafeText is
        // evaluated separately for the error flag and the message, so both always agree.
        AuthTextField(
            value = firstName,
            onValueChange = { model.onFirstNameChanged(it) },
            placeholder = stringResource(R.string.auth_first_name),
            modifier = Modifier.weight(1f),
            imeAction = ImeAction.Next,
            isError = TextValidator.containsUnsafeText(firstName),
            errorMessage =
                if (TextValidator.containsUnsafeText(firstName)) {
                    stringResource(R.string.name_letters_only)
                } else {
                    null
                },
        )
        AuthTextField(
            value = lastName,
            onValueChange = { model.onLastNameChanged(it) },
            placeholder = stringResource(R.string.auth_last_name),
            modifier = Modifier.weight(1f),
            imeAction = ImeAction.Next,
            isError = TextValidator.containsUnsafeText(lastName),
            errorMessage =
                if (TextValidator.containsUnsafeText(lastName)) {
                    stringResource(R.string.name_letters_only)
                } else {
                    null
                },
        )
    }
    Spacer(Modifier.height(12.dp))

    // ── Email or Mobile Number field ──────────────
    AuthTextField(
        value = identifier,
        onValueChange = { model.onIdentifierChanged(it) },
        placeholder = stringResource(R.string.auth_email_or_mobile),
        keyboardType =
            when {
                // isPhone drives the keyboard type, the autofill content type and the leading
                // dial-code button, so all three switch together as the user types.
                isPhone -> KeyboardType.Phone
                else -> KeyboardType.Email
            },
        imeAction = ImeAction.Next,
        contentType = if (isPhone) ContentType.PhoneNumber else ContentType.EmailAddress,
        // Dial-code button that opens the country picker in phone mode
        leadingIcon =
            if (isPhone) {
                {
                    // Tapping the dial code sets the flag that RegisterScreen reads to show
                    // CountryPickerBottomSheet.
                    TextButton(
                        onClick = { showCountryPicker.value = true },
                        modifier = Modifier.wrapContentWidth(),
                    ) {
                        // Flag and dial code come from view-model flows, so a country selection
                        // updates this label on the next recomposition.
                        Text("$countryFlag $dialCode")
                    }
                }
            } else {
                null
            },
        isError = identifierError != null,
        errorMessage = identifierError,
    )
    // When the confirm field is hidden, the password's IME action becomes Done and submits
    // directly. It uses the same formValid && !isLoading guard as the button; otherwise it is
    // Next.
    Spacer(Modifier.height(12.dp))
    // Password field with show/hide toggle
    AuthTextField(
        value = password,
        onValueChange = { model.onPasswordChanged(it) },
        placeholder = stringResource(R.string.auth_password),
        keyboardType = KeyboardType.Password,
        imeAction = if (showConfirmPassword) ImeAction.Next else ImeAction.Done,
        keyboardActions =
            KeyboardActions(
                onDone = { if (formValid && !isLoading) model.register() },
            ),
        visualTransformation =
            if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        contentType = ContentType.NewPassword,
        trailingIcon = {
            Icon(
                painter = painterResource(if (passwordVisible.value) R.drawable.ic_eye_off else R.drawable.ic_eye),
                contentDescription =
                    if (passwordVisible.value) {
                        // The description follows the current visibility, so accessibility
                        // announces the action the tap will perform.
                        stringResource(R.string.auth_hide_password_desc)
                    } else {
                        stringResource(R.string.auth_show_password_desc)
                    },
                modifier = Modifier.size(20.dp).clickable { passwordVisible.value = !passwordVisible.value },
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        },
    )

    // The confirm field animates in and out with showConfirmPassword. Its visibility toggle lives
    // in RegisterScreen, so it keeps its value when the field is hidden and shown again.
    AnimatedVisibility(visible = showConfirmPassword) {
        renderConfirmPasswordField(
            model = model,
            isLoading = isLoading,
            formValid = formValid,
            confirmPassword = confirmPassword,
            confirmVisible = confirmVisible,
            passwordsMismatch = passwordsMismatch,
        )
    }
    // The invite code is not part of formValid, so leaving it empty never blocks submission. Its
    // Done action submits under the same guard as the button.
    Spacer(Modifier.height(12.dp))
    // Optional invite code
    AuthTextField(
        value = inviteCode,
        onValueChange = { model.onInviteCodeChanged(it) },
        placeholder = stringResource(R.string.auth_invite_code),
        imeAction = ImeAction.Done,
        keyboardActions =
            KeyboardActions(
                onDone = { if (formValid && !isLoading) model.register() },
            ),
    )
    Spacer(Modifier.height(20.dp))

    // Phone-style identifiers outside the confirm-password flow send an OTP instead.
    val ctaLabel =
        if (!showConfirmPassword && identifier.any { it.isDigit() }) {
            // This label appears whenever phoneValid holds. A hidden confirm field already
            // requires a non-empty, all-digit identifier, so the digit check then always passes.
            stringResource(R.string.add_phone_send_otp)
        } else {
            stringResource(R.string.auth_create_account)
        }
    // The click calls register() without re-checking anything and relies on enabled to block taps
    // while the form is invalid or a request is loading.
    AuthPrimaryButton(
        text = ctaLabel,
        onClick = { model.register() },
        enabled = formValid && !isLoading,
        isLoading = isLoading,
    )
}

/**
 * Confirm-password field with show/hide toggle.
 */
@Composable
private fun renderConfirmPasswordField(
    model: AuthViewModel,
    isLoading: Boolean,
    formValid: Boolean,
    confirmPassword: String,
    confirmVisible: MutableState<Boolean>,
    passwordsMismatch: Boolean,
) {
    // The Column keeps the spacer with the field, so both enter and leave together inside
    // AnimatedVisibility and no gap is left when hidden.
    Column {
        Spacer(Modifier.height(12.dp))
        // Done submits under the same guard as the button. The error flag and message both follow
        // passwordsMismatch, so they appear only after the user types a non-empty value that
        // differs from the password.
        AuthTextField(
            value = confirmPassword,
            onValueChange = { model.onConfirmPasswordChanged(it) },
            placeholder = stringResource(R.string.auth_confirm_password),
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done,
            keyboardActions =
                KeyboardActions(
                    onDone = { if (formValid && !isLoading) model.register() },
                ),
            visualTransformation =
                if (confirmVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            contentType = ContentType.NewPassword,
            trailingIcon = {
                Icon(
                    painter = painterResource(if (confirmVisible.value) R.drawable.ic_eye_off else R.drawable.ic_eye),
                    contentDescription =
                        if (confirmVisible.value) {
                            stringResource(R.string.auth_hide_password_desc)
                        } else {
                            stringResource(R.string.auth_show_password_desc)
                        },
                    modifier = Modifier.size(20.dp).clickable { confirmVisible.value = !confirmVisible.value },
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            },
            isError = passwordsMismatch,
            errorMessage =
                if (passwordsMismatch) {
                    stringResource(R.string.auth_passwords_no_match)
                } else {
                    null
                },
        )
    }
}
