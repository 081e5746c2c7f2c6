/*
 * Backs the sign-in, registration, password-reset and two-factor screens. Screens push typed text
 * through the on*Changed methods into private MutableStateFlows, which are exposed read-only, and
 * then call login or register; these parse the identifier with AuthInputParser and run
 * AuthRepository calls in viewModelScope. Outcomes come back as flows: errorMessage, otpSent,
 * loginCompleted, and the AuthState in _appleFailure, which screens reset to null once handled.
 * Apple sign-in opens a browser with a random state saved in storage; the callback is checked
 * against that state, parsed, exchanged for tokens, and the result is emitted through
 * appleAuthCallbacks. Every path that gets tokens ends in completeLogin.
 */
package live.vync.features.auth

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.AppUtils
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.tasks.await
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.vync.core.install.PendingInviteClaimer
import live.vync.core.install.PendingInviteStore
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import live.vync.core.utils.LinkUtils
import live.vync.features.auth.apple.AppleAuthCallbacks
import live.vync.features.auth.models.Country
import live.vync.core.network.ApiException
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.auth.repository.DeviceRepository
import live.vync.features.auth.repository.LoginOutcome
import live.vync.features.profile.repository.ProfileRepository
import auth.result.AuthFailed
import signin.AuthIntentResult
import auth.result.AuthNoOp
import auth.result.AuthSignedIn
import auth.result.TwoFactorRequired
import app.text.TextValidator

/**
 * Holds the form state for the auth screens and turns user actions into repository calls. The init
 * block starts four coroutines, so construction returns before remembered credentials, Apple
 * callback collection or the pending invite code are in place.
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val storageManager: StorageManager,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val profileRepository: ProfileRepository,
    private val deviceRepository: DeviceRepository,
    private val phoneRegisterContextHolder: PhoneRegisterContextHolder,
    private val appleAuthCallbacks: AppleAuthCallbacks,
    private val pendingInviteStore: PendingInviteStore,
    private val pendingInviteClaimer: PendingInviteClaimer,
) : ViewModel() {
    /**
     * Set when an invite deep link opened the register screen. Read by [register] to persist the
     * invite code even when the invite code field is empty.
     */
    var inviteFlowActive: Boolean = false

    /**
     * Filled from the remembered email at start-up; register overwrites it with the normalized
     * email before sending it.
     */
    private val _email = MutableStateFlow("")
    val emailFlow: StateFlow<String> = _email.asStateFlow()

    private val _password = MutableStateFlow("")
    val passwordFlow: StateFlow<String> = _password.asStateFlow()

    /**
     * Set to true only when loadRememberedCredentials finds a non-blank remembered email.
     */
    private val _rememberMe = MutableStateFlow(false)
    val rememberMeFlow: StateFlow<Boolean> = _rememberMe.asStateFlow()

    /**
     * Which provider the user signed in with last time on this device, or null if none is known.
     */
    private val _lastLoginMethod = MutableStateFlow<String?>(null)
    val lastLoginMethodFlow: StateFlow<String?> = _lastLoginMethod.asStateFlow()

    private val _firstName = MutableStateFlow("")
    val firstNameFlow: StateFlow<String> = _firstName.asStateFlow()

    private val _lastName = MutableStateFlow("")
    val lastNameFlow: StateFlow<String> = _lastName.asStateFlow()

    private val _inviteCode = MutableStateFlow("")
    val inviteCodeFlow: StateFlow<String> = _inviteCode.asStateFlow()

    private val _confirmPassword = MutableStateFlow("")
    val confirmPasswordFlow: StateFlow<String> = _confirmPassword.asStateFlow()

    private val _otpCode = MutableStateFlow("") // Password reset code

    // Identifier flow: one email-or-phone field. dialCode is the default country prefix for local phone numbers.
    private val _identifier = MutableStateFlow("")
    val identifierFlow: StateFlow<String> = _identifier.asStateFlow()

    private val _dialCode = MutableStateFlow("+91")
    val dialCodeFlow: StateFlow<String> = _dialCode.asStateFlow()

    private val _otp = MutableStateFlow("")
    val otpFlow: StateFlow<String> = _otp.asStateFlow()

    /**
     * Only matters for phone identifiers: an email always goes through password login whatever the
     * mode.
     */
    private val _loginMode = MutableStateFlow(AuthMode.PASSWORD)
    val loginModeFlow: StateFlow<AuthMode> = _loginMode.asStateFlow()

    /**
     * Carries repository failure messages and the invalid-identifier message from login; cleared
     * at the start of login and register and on identifier or password edits.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _submitting = MutableStateFlow(false)
    /**
     * Public and writable. Set when Google, email-password or phone-password login returns a
     * two-factor challenge, and cleared after verifyTwoFactor succeeds. The Apple path reports its
     * challenge through appleAuthCallbacks instead.
     */
    val pendingTwoFactorToken = MutableStateFlow<String?>(null)

    /**
     * Set to true when a phone login code has been sent. resetPassword and sendPasswordReset also
     * raise it while their request runs and lower it afterwards.
     */
    private val _otpSent = MutableStateFlow(false)
    val otpSentFlow: StateFlow<Boolean> = _otpSent.asStateFlow()

    /**
     * True only while an email or phone password login or an email registration request is
     * running.
     */
    val submittingFlow: StateFlow<Boolean> = _submitting.asStateFlow()

    // Set once a sign-in has issued tokens, so the open auth screen can close.
    private val _loginCompleted = MutableStateFlow(false)
    val loginCompletedFlow: StateFlow<Boolean> = _loginCompleted.asStateFlow()

    /**
     * Clears earlier Apple outcomes and saves a fresh random state before opening the browser, so
     * that the callback can later be matched to this attempt. If the link can't be opened, the
     * stored state is blanked and the pending marker is cleared, so any late callback resolves to
     * Ignored.
     */
    fun startAppleSignIn(context: Context) {
        _pendingAppleProvider.value = AUTH_PROVIDER_APPLE
        _appleErrorMessage.value = null
        _appleFailure.value = null
        val state = UUID.randomUUID().toString()
        storageManager.saveStringToStore(APPLE_AUTH_STATE_KEY, state)
        // A thrown exception is turned into false, so both kinds of failure go through the same
        // cleanup below.
        val opened = try {
            LinkUtils.openLink(context, AppUtils.buildAppleSignInUrl(state))
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.recordError()
            false
        }
        if (!opened) {
            Timber.tag(TAG)
            ErrorReporter.recordFailure()
            // A blank stored state makes handleAppleCallbackData treat every incoming callback as
            // Ignored.
            storageManager.saveStringToStore(APPLE_AUTH_STATE_KEY, "")
            _pendingAppleProvider.value = null
            _appleErrorMessage.value = "Couldn't open Sign in with Apple. Please check you have a browser installed."
            _appleFailure.value = Error("Couldn't open Sign in with Apple. Please check you have a browser installed.")
        }
    }

    /**
     * Holds "apple" while a browser sign-in is outstanding. It is cleared when a value arrives on
     * appleAuthCallbacks.results, when the link fails to open, or in clearAbandonedAppleSignIn.
     */
    private val _pendingAppleProvider = MutableStateFlow<String?>(null)
    val pendingAppleProviderFlow: StateFlow<String?> = _pendingAppleProvider.asStateFlow()

    private val _appleErrorMessage = MutableStateFlow<String?>(null)
    val appleErrorMessageFlow: StateFlow<String?> = _appleErrorMessage.asStateFlow()

    /**
     * In spite of its name, this carries every AuthState outcome of the screens, for example
     * Success, CodeResent, EmailNotVerified, PhoneRegisterOtpSent and Error, and not just Apple
     * failures.
     */
    private val _appleFailure = MutableStateFlow<AuthState?>(null)
    val appleFailureFlow: StateFlow<AuthState?> = _appleFailure.asStateFlow()

    /** The last outcome the auth screens react to; a screen sets it back to null once handled. */
    val appleFailure: MutableStateFlow<AuthState?> get() = _appleFailure

    /**
     * Updated together with _dialCode in onCountrySelected.
     */
    private val _countryFlag = MutableStateFlow(Country.DEFAULT.flag)
    val countryFlag: StateFlow<String> = _countryFlag.asStateFlow()

    /**
     * Set only by register when the identifier can't be parsed; cleared on the next identifier
     * edit.
     */
    private val _identifierError = MutableStateFlow<String?>(null)
    val identifierError: StateFlow<String?> = _identifierError.asStateFlow()

    /**
     * True only while completeTwoFactorLogin is waiting on the repository.
     */
    private val _twoFactorLoading = MutableStateFlow(false)
    val twoFactorLoading: StateFlow<Boolean> = _twoFactorLoading.asStateFlow()

    private val _twoFactorError = MutableStateFlow<String?>(null)
    val twoFactorError: StateFlow<String?> = _twoFactorError.asStateFlow()

    /**
     * Cleared whenever the invite code text changes.
     */
    private val _inviteError = MutableStateFlow<String?>(null)
    /**
     * All four calls launch coroutines and return at once, so the order here only fixes launch
     * order and not completion order.
     */
    init {
        checkAuthStatus()
        loadRememberedCredentials()
        observeAppleCallbacks()
        seedInviteCode()
    }

    private fun checkAuthStatus() {
        viewModelScope.launch {
            authRepository.isAuthenticated()
        }
    }

    /**
     * A blank stored last-login method becomes null, so an empty value and a missing value look
     * the same to the UI.
     */
    private fun loadRememberedCredentials() {
        viewModelScope.launch {
            val rememberedEmail = storageManager.getPlainString("remembered_email")
            if (!rememberedEmail.isNullOrBlank()) {
                _email.value = rememberedEmail
                _rememberMe.value = true
            }
            _lastLoginMethod.value = storageManager.getPlainString("last_login_method")?.takeIf { it.isNotBlank() }
        }
    }

    /**
     * Collects Apple sign-in callbacks for the whole ViewModel lifetime, so a callback is handled
     * regardless of which screen is currently shown.
     */
    private fun observeAppleCallbacks() {
        // The first collector handles raw callback data. The second clears the pending Apple
        // marker on every result value, so the spinner state ends whatever the result was.
        viewModelScope.launch {
            appleAuthCallbacks.callbacks.collect { data ->
                handleAppleCallback(data)
            }
        }
        viewModelScope.launch {
            appleAuthCallbacks.results.collect {
                _pendingAppleProvider.value = null
            }
        }
    }

    /**
     * Only the first callback of an Apple sign-in attempt is handled; later ones are dropped.
     */
    private suspend fun handleAppleCallback(data: String?) {
        // The atomic compare-and-set lets exactly one caller proceed if callbacks race; every
        // other caller sees true and returns.
        if (!appleAuthCallbacks.resolved.compareAndSet(false, true)) {
            return
        }
        try {
            handleAppleCallbackData(data)
        } finally {
            // Runs even if handling throws, so a failed callback does not keep
            // clearAbandonedAppleSignIn blocked.
            appleAuthCallbacks.pending = false
        }
    }

    /**
     * Clears a started Apple sign-in for which no callback is being handled.
     */
    fun clearAbandonedAppleSignIn() {
        // Does nothing unless an Apple attempt is marked pending and no callback is being handled,
        // so it never blanks the state under a running handler.
        if (_pendingAppleProvider.value != AUTH_PROVIDER_APPLE || appleAuthCallbacks.pending) {
            return
        }
        Timber.tag(TAG)
        ErrorReporter.recordEvent()
        storageManager.saveStringToStore(APPLE_AUTH_STATE_KEY, "")
        _pendingAppleProvider.value = null
    }

    /**
     * Sets the completion flag first so the open screen can close, then registers the device in
     * the background. The Apple path passes true and uses claimPendingDetached; every other path
     * launches claimPending in viewModelScope.
     */
    private fun completeLogin(isOtpFlow: Boolean) {
        _loginCompleted.value = true
        registerDeviceWithServer()
        if (isOtpFlow) {
            pendingInviteClaimer.claimPendingDetached()
        } else {
            viewModelScope.launch { pendingInviteClaimer.claimPending() }
        }
    }

    private fun registerDeviceWithServer() {
        viewModelScope.launch {
            // A failure to fetch the messaging token becomes null, so the device is still
            // registered, only without a token.
            deviceRepository.registerDevice(runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull())
        }
    }

    /**
     * Records the sign-in provider the user just used and persists it in the background.
     */
    private fun persistLastLoginMethod(method: String) {
        // The in-memory flow changes at once; the storage write runs later in its own coroutine.
        _lastLoginMethod.value = method
        viewModelScope.launch {
            storageManager.saveStringToStore("last_login_method", method)
        }
    }

    /**
     * Reads the expected state and then blanks it, so one stored state can match at most one
     * callback. Resetting the replay cache keeps a new collector from receiving this callback
     * again.
     */
    private suspend fun handleAppleCallbackData(data: String?) {
        val expectedState = storageManager.getPlainString(APPLE_AUTH_STATE_KEY)
        storageManager.saveStringToStore(APPLE_AUTH_STATE_KEY, "")
        appleAuthCallbacks.callbacks.resetReplayCache()
        // Parses data as a query string. Each part splits only at its first '=', so "state=a=b"
        // gives key "state" and value "a=b". Parts with no '=' or a blank key are dropped; for a
        // repeated key, toMap keeps the last value; null data gives an empty map.
        val params =
            (data ?: "")
                .split('&')
                .mapNotNull { part ->
                    val keyValue = part.split('=', limit = 2)
                    if (keyValue.size == 2 && keyValue[0].isNotBlank()) {
                        AppUtils.urlDecode(keyValue[0]) to AppUtils.urlDecode(keyValue[1])
                    } else {
                        null
                    }
                }
                .toMap()
        val result =
            if (expectedState.isNullOrBlank() || params["state"] != expectedState) {
                AuthIntentResult.Ignored
            } else {
                val error = params["error"]
                when {
                    // An error parameter wins over a token. Only "user_cancelled_authorize" counts
                    // as a cancel; any other code becomes ProviderError carrying that code.
                    error != null ->
                        if (error == "user_cancelled_authorize") AuthIntentResult.Cancelled else AuthIntentResult.ProviderError(error)

                    else -> {
                        val token = params["id_token"]
                        // A missing or blank id_token without an error becomes ProviderError with
                        // no code.
                        if (token.isNullOrBlank()) {
                            AuthIntentResult.ProviderError(null)
                        } else {
                            val userPayload = params["user"]

                            // Joins the non-blank name parts from the user JSON.
                            // {"name":{"firstName":"Ann","lastName":"Lee"}} gives "Ann Lee", and
                            // only "Ann" gives "Ann". Malformed JSON or a missing name gives "".
                            val fullNameFromUserPayload =
                                if (userPayload.isNullOrBlank()) {
                                    ""
                                } else {
                                    try {
                                        val userJson = Json.parseToJsonElement(userPayload).jsonObject
                                        val name = userJson["name"]?.jsonObject
                                        val firstName = name?.get("firstName")?.jsonPrimitive?.contentOrNull
                                        val lastName = name?.get("lastName")?.jsonPrimitive?.contentOrNull
                                        listOf(firstName.orEmpty(), lastName.orEmpty())
                                            .filter(String::isNotBlank)
                                            .joinToString(" ")
                                            .trim()
                                    } catch (e: Exception) {
                                        ""
                                    }
                                }

                            // Parses the same user JSON a second time, just for its top-level
                            // email; any parse failure gives "".
                            val emailDirectFromPayload =
                                if (userPayload.isNullOrBlank()) {
                                    ""
                                } else {
                                    try {
                                        val userJson = Json.parseToJsonElement(userPayload).jsonObject
                                        userJson["email"]?.jsonPrimitive?.contentOrNull ?: ""
                                    } catch (e: Exception) {
                                        ""
                                    }
                                }

                            // With no email in the payload, reads the "email" claim from the
                            // token's second dot-separated segment, decoded as base64url. For
                            // "h.p.s" that is "p". A token with no second segment, or one that
                            // fails to decode or parse, gives "".
                            val emailFromToken =
                                if (emailDirectFromPayload.isBlank()) {
                                    try {
                                        val payloadPart = token.split('.').getOrNull(1)
                                        if (payloadPart != null) {
                                            val decodedBytes = Base64.getUrlDecoder().decode(payloadPart)
                                            val claims = Json.parseToJsonElement(String(decodedBytes)).jsonObject
                                            claims["email"]?.jsonPrimitive?.contentOrNull ?: ""
                                        } else {
                                            ""
                                        }
                                    } catch (e: Exception) {
                                        ""
                                    }
                                } else {
                                    emailDirectFromPayload
                                }

                            // A missing authorization code is passed on as "".
                            val code = params["code"] ?: ""
                            AuthIntentResult.Success(token, fullNameFromUserPayload, emailFromToken, code)
                        }
                    }
                }
            }

        // A cancel ends quietly with AuthNoOp. An ignored callback is reported and then also ends
        // as AuthNoOp. A provider error shows a fixed message. Only Success goes on to the token
        // exchange.
        when (result) {
            is AuthIntentResult.Cancelled -> appleAuthCallbacks.emit(AuthNoOp)
            is AuthIntentResult.Ignored -> {
                Timber.tag(TAG)
                ErrorReporter.recordFailure()
                appleAuthCallbacks.emit(AuthNoOp)
            }
            is AuthIntentResult.ProviderError -> {
                // The provider's error code is only recorded; the user sees a generic message.
                Timber.tag(TAG)
                ErrorReporter.recordProviderFailure(result.message)
                appleAuthCallbacks.emit(AuthFailed("Sign in with Apple didn't complete. Please try again."))
            }
            is AuthIntentResult.Success -> exchangeAppleToken(result)
        }
    }

    /**
     * Sends the Apple token with the device info to the repository. A two-factor challenge is
     * emitted as TwoFactorRequired, and pendingTwoFactorToken is left alone. With tokens issued,
     * it records the provider, force-refreshes the profile, completes the login and then emits
     * AuthSignedIn. A failed profile refresh is only reported and does not stop the sign-in.
     */
    private suspend fun exchangeAppleToken(result: AuthIntentResult.Success) {
        try {
            val deviceInfo = deviceInfoProvider.buildDeviceInformation()
            val loginResult =
                authRepository.loginWithApple(
                    identityToken = result.idToken,
                    fullName = result.fullName,
                    email = result.email,
                    code = result.authorizationCode,
                    device = deviceInfo,
                )
            // A failed Result emits AuthFailed with the failure message, or a fixed fallback.
            val outcome = loginResult.getOrElse { failure ->
                appleAuthCallbacks.emit(AuthFailed(failure.message ?: "Sign in with Apple failed"))
                // Inside the inline getOrElse, this returns from exchangeAppleToken itself, so no
                // outcome below is handled.
                return
            }
            when (outcome) {
                is LoginOutcome.TwoFactorChallengeRequired -> {
                    appleAuthCallbacks.emit(
                        TwoFactorRequired(
                            twoFactorToken = outcome.twofaToken,
                            method = outcome.method,
                        ),
                    )
                }
                is LoginOutcome.TokensIssued -> {
                    val user = outcome.user
                    // Remember the provider used for this sign-in.
                    persistLastLoginMethod(AUTH_PROVIDER_APPLE)
                    try {
                        // Collecting with an empty body waits until the profile flow completes
                        // before the login is completed.
                        profileRepository.getCurrentUserProfile(forceRefresh = true).collect { }
                    } catch (ce: CancellationException) {
                        throw ce
                    } catch (profileEx: Exception) {
                        Timber.tag(TAG)
                        ErrorReporter.recordError()
                    }
                    // Runs before AuthSignedIn is emitted, so loginCompleted is already true when
                    // the result goes out.
                    completeLogin(isOtpFlow = true)
                    appleAuthCallbacks.emit(
                        AuthSignedIn(
                            user = user,
                            wasRestored = outcome.wasRestored,
                            restorationMessage = outcome.restorationMessage,
                        ),
                    )
                }
            }
        } catch (ce: CancellationException) {
            // Rethrown so that cancelling viewModelScope stops the exchange rather than being
            // reported as AuthFailed.
            throw ce
        } catch (ex: Exception) {
            appleAuthCallbacks.emit(AuthFailed(ex.message ?: "Sign in with Apple failed"))
        }
    }

    /**
     * Sends the raw identifier text, with no parsing or normalization.
     */
    fun forgotPassword() {
        viewModelScope.launch {
            authRepository.forgotPassword(_identifier.value)
        }
    }

    /**
     * _otpSent is raised while the request runs and lowered after it. On success the server's
     * message becomes a CodeResent outcome; on failure the message goes to the Apple error flow.
     */
    fun resetPassword(email: String, code: String, newPassword: String) {
        viewModelScope.launch {
            _otpSent.value = true
            _appleErrorMessage.value = null
            authRepository.resetPassword(email, code, newPassword)
                .onSuccess { _appleFailure.value = CodeResent(it.message) }
                .onFailure { _appleErrorMessage.value = it.message }
            _otpSent.value = false
        }
    }

    /**
     * Clears all three error flows on every keystroke. In OTP mode, text that doesn't parse as a
     * phone number with the current dial code switches back to password mode; an email typed in
     * OTP mode, for example, ends in PASSWORD.
     */
    fun onIdentifierChanged(value: String) {
        _identifier.value = value
        _identifierError.value = null
        _errorMessage.value = null
        _appleErrorMessage.value = null
        if (_loginMode.value == AuthMode.OTP) {
            // OTP login is only offered for phone numbers.
            if (AuthInputParser.parseContact(value, _dialCode.value) !is PhoneE164) {
                _loginMode.value = AuthMode.PASSWORD
            }
        }
    }

    fun onPasswordChanged(value: String) {
        _password.value = value
        _errorMessage.value = null
    }

    fun onConfirmPasswordChanged(value: String) {
        _confirmPassword.value = value
    }

    fun onFirstNameChanged(value: String) {
        _firstName.value = value
    }

    fun onLastNameChanged(value: String) {
        _lastName.value = value
    }

    fun onInviteCodeChanged(value: String) {
        _inviteCode.value = value
        _inviteError.value = null
    }

    fun onEmailChange(value: String) {
        _email.value = value
        _appleErrorMessage.value = null
    }

    /**
     * Changes only the prefix used by later parsing; the identifier text is not parsed again here.
     */
    fun onCountrySelected(country: Country) {
        _dialCode.value = country.dialCode
        _countryFlag.value = country.flag
    }

    /** Forgot-password screen: mails a reset code to the typed email. */
    fun sendPasswordReset() {
        // Uses the email field rather than the identifier field, unlike forgotPassword. Success
        // sets a fixed CodeResent message; failure sets the exception message or a fallback.
        viewModelScope.launch {
            _otpSent.value = true
            _appleErrorMessage.value = null
            authRepository.forgotPassword(_email.value).fold(
                onSuccess = { _appleFailure.value = CodeResent("Password reset email sent. Please check your inbox.") },
                onFailure = { _appleErrorMessage.value = it.message ?: "Failed to send reset email" },
            )
            _otpSent.value = false
        }
    }

    fun toggleLoginMode() {
        _loginMode.value = if (_loginMode.value == AuthMode.PASSWORD) AuthMode.OTP else AuthMode.PASSWORD
    }

    /** Marks a sent login code as handled, so returning to the form doesn't open the code step again. */
    fun consumeOtpSent() {
        _otpSent.value = false
    }

    /**
     * A challenge stores the two-factor token. Tokens complete the login and post a Success
     * outcome with the restore details; failures go to errorMessage.
     */
    fun signInWithGoogle(context: Context) {
        viewModelScope.launch {
            authRepository.loginWithGoogle(context, deviceInfoProvider.buildDeviceInformation())
                .onSuccess { outcome ->
                    when (outcome) {
                        is LoginOutcome.TwoFactorChallengeRequired -> pendingTwoFactorToken.value = outcome.twofaToken
                        is LoginOutcome.TokensIssued -> {
                            completeLogin(false)
                            // The register screen closes on Success; the login screen on loginCompleted.
                            _appleFailure.value = Success(outcome.user, "Signed in with Google", outcome.wasRestored, outcome.restorationMessage)
                        }
                    }
                }
                .onFailure { _errorMessage.value = it.message }
        }
    }

    /**
     * Clears earlier errors and outcomes, then sends the parsed identifier to a path. An empty
     * input shows no message, while any other unparseable input shows the generic one. An email
     * always uses password login; a phone number uses the current mode.
     */
    fun login() {
        _errorMessage.value = null
        _appleErrorMessage.value = null
        _appleFailure.value = null
        val parsed = AuthInputParser.parseContact(_identifier.value, _dialCode.value)
        val mode = _loginMode.value
        when (parsed) {
            is FailedInput ->
                _errorMessage.value = if (parsed is EmptyInput) null else "Enter a valid email or phone number"
            is Email -> performEmailPasswordLogin(parsed.normalized)
            is PhoneE164 ->
                when (mode) {
                    AuthMode.PASSWORD -> performPhonePasswordLogin(parsed.normalized)
                    AuthMode.OTP -> performSendPhoneLoginOtp(parsed.normalized)
                }
        }
    }

    /**
     * Brackets the request with _submitting. A challenge stores the two-factor token, and issued
     * tokens complete the login.
     */
    private fun performEmailPasswordLogin(email: String) {
        viewModelScope.launch {
            _submitting.value = true
            authRepository.login(email, _password.value, deviceInfoProvider.buildDeviceInformation())
                .onSuccess { outcome ->
                    when (outcome) {
                        is LoginOutcome.TwoFactorChallengeRequired -> pendingTwoFactorToken.value = outcome.twofaToken
                        is LoginOutcome.TokensIssued -> completeLogin(false)
                    }
                }
                .onFailure { _errorMessage.value = it.message }
            _submitting.value = false
        }
    }

    /**
     * Same flow as the email path, but through the phone password endpoint with the E.164 number.
     */
    private fun performPhonePasswordLogin(phone: String) {
        viewModelScope.launch {
            _submitting.value = true
            authRepository.phoneLogin(phone, _password.value, deviceInfoProvider.buildDeviceInformation())
                .onSuccess { outcome ->
                    when (outcome) {
                        is LoginOutcome.TwoFactorChallengeRequired -> pendingTwoFactorToken.value = outcome.twofaToken
                        is LoginOutcome.TokensIssued -> completeLogin(false)
                    }
                }
                .onFailure { _errorMessage.value = it.message }
            _submitting.value = false
        }
    }

    /**
     * Doesn't touch _submitting. Success raises _otpSent, which opens the code step until
     * consumeOtpSent clears it.
     */
    private fun performSendPhoneLoginOtp(phone: String) {
        viewModelScope.launch {
            authRepository.sendPhoneLoginOtp(phone)
                .onSuccess { _otpSent.value = true }
                .onFailure { _errorMessage.value = it.message }
        }
    }

    /**
     * Checks the name, and a password of at least 8 characters ("abc12345" passes, "abc1234"
     * fails). Email sign-up also needs the confirmation to match, while phone sign-up does not. A
     * failed name or password check returns with no message; an unparseable identifier sets
     * identifierError.
     */
    fun register() {
        _errorMessage.value = null
        _appleErrorMessage.value = null
        _appleFailure.value = null
        val parsed = AuthInputParser.parseContact(_identifier.value, _dialCode.value)
        val isNameValid = TextValidator.INSTANCE.isValidTitle(_firstName.value + " " + _lastName.value)
        val hasValidPassword = _password.value.length >= 8
        when (parsed) {
            is Email ->
                if (!isNameValid || !hasValidPassword || _password.value != _confirmPassword.value) return
            is PhoneE164 ->
                if (!isNameValid || !hasValidPassword) return
            is FailedInput -> {
                _identifierError.value = "Enter a valid email or phone number"
                return
            }
        }
        val inviteCode = _inviteCode.value.trim()
        // Stores the code when one was typed, or when the invite flow is active, even if the code
        // is empty.
        if (inviteCode.isNotEmpty() || inviteFlowActive) {
            persistInviteCode(inviteCode)
        }
        val target = AuthInputParser.parseContact(_identifier.value, _dialCode.value)
        // Parts are trimmed and then joined: " Ann " and "" give "Ann" with no trailing space.
        val fullName = (_firstName.value.trim() + " " + _lastName.value.trim()).trim()
        when (target) {
            is Email -> {
                // Replaces the typed email with its normalized form, and the request reads it from
                // _email.
                _email.value = target.normalized
                viewModelScope.launch {
                    _submitting.value = true
                    authRepository.register(
                        _email.value,
                        _password.value,
                        fullName,
                    )
                        .onSuccess { _appleFailure.value = EmailNotVerified(_email.value) }
                        .onFailure { _errorMessage.value = it.message }
                    _submitting.value = false
                }
            }
            is PhoneE164 -> {
                // The OTP request carries only the phone number, so the password and full name are
                // kept in the shared holder before it is sent.
                phoneRegisterContextHolder.context = PhoneRegisterContext(_password.value, fullName)
                performSendPhoneRegisterOtp(target.normalized)
            }
            is FailedInput -> Unit
        }
    }

    private fun persistInviteCode(code: String) {
        viewModelScope.launch {
            pendingInviteStore.store(code)
        }
    }

    /**
     * Success posts PhoneRegisterOtpSent with the number the code was sent to; failure goes to
     * errorMessage.
     */
    private fun performSendPhoneRegisterOtp(phone: String) {
        viewModelScope.launch {
            authRepository.sendPhoneRegisterOtp(phone)
                .onSuccess { _appleFailure.value = PhoneRegisterOtpSent(phone) }
                .onFailure { _errorMessage.value = it.message }
        }
    }

    /**
     * Sends the code with the device id from the current device info. Success clears the pending
     * token and completes the login; errors go to the general errorMessage.
     */
    fun submitTwoFactorCode(twofaToken: String, code: String, trustDevice: Boolean) {
        viewModelScope.launch {
            authRepository.verifyTwoFactor(twofaToken, code, trustDevice, deviceInfoProvider.buildDeviceInformation().deviceId)
                .onSuccess {
                    pendingTwoFactorToken.value = null
                    completeLogin(false)
                }
                .onFailure { _errorMessage.value = it.message }
        }
    }

    /**
     * Submits a code to the two-factor login challenge. Error mapping: invalid code → "incorrect code", expired
     * token → "session expired", invalid token → "session invalid", not enrolled → "two-factor not enabled",
     * 429 or throttled → throttle message.
     */
    fun completeTwoFactorLogin(token: String, code: String, rememberDevice: Boolean, isBackupCode: Boolean) {
        // The code is trimmed before it is sent. On success the pending token is cleared, "email"
        // is recorded as the last login method, the login is completed and a Success outcome is
        // posted with no restore details.
        viewModelScope.launch {
            _twoFactorLoading.value = true
            _twoFactorError.value = null
            _appleFailure.value = null
            val result = authRepository.verifyTwoFactor(
                twofaToken = token,
                code = code.trim(),
                trustDevice = rememberDevice,
                deviceId = deviceInfoProvider.buildDeviceInformation().deviceId,
            )
            val error = result.exceptionOrNull()
            if (error == null) {
                val outcome = result.getOrThrow()
                pendingTwoFactorToken.value = null
                persistLastLoginMethod("email")
                completeLogin(false)
                _appleFailure.value = Success(user = outcome.user, message = "Signed in", wasRestored = null, restorationMessage = null)
            } else {
                val apiException = error as? ApiException
                // For an error that is not an ApiException, this is "", which never equals a known
                // code, so only the message checks can match.
                val responseCode = apiException?.code.orEmpty()
                val rawMessage = error.message
                // The 429 status takes priority over codes. Codes compare case-insensitively, but message matches
                // are case-sensitive. Any unmatched message is shown as is.
                val message = when {
                    // Checked first, so an error with no message gets the generic text even when
                    // the status is 429.
                    rawMessage == null -> "Verification failed. Try again."
                    apiException?.status == 429 -> "Too many attempts. Try again in a minute."
                    responseCode.equals("TWOFA_INVALID_CODE", ignoreCase = true) ||
                        rawMessage.contains("TWOFA_INVALID_CODE") -> "Incorrect code. Try again."
                    responseCode.equals("TWOFA_TOKEN_EXPIRED", ignoreCase = true) ||
                        rawMessage.contains("TWOFA_TOKEN_EXPIRED") ->
                        "Your session expired. Please sign in again."
                    responseCode.equals("TWOFA_TOKEN_INVALID", ignoreCase = true) ||
                        rawMessage.contains("TWOFA_TOKEN_INVALID") ->
                        "Your session is invalid. Please sign in again."
                    responseCode.equals("TWOFA_NOT_ENROLLED", ignoreCase = true) ||
                        rawMessage.contains("TWOFA_NOT_ENROLLED") ->
                        "Two-factor isn't enabled on this account."
                    // Matches "throttled" only in the message, for errors without a 429 status or
                    // a known code.
                    rawMessage.contains("throttled") -> "Too many attempts. Try again in a minute."
                    else -> rawMessage
                }
                // The same text goes to the two-factor screen's error and to the shared outcome
                // flow.
                _twoFactorError.value = message
                _appleFailure.value = Error(message = message)
            }
            // Reached after either branch, so loading always ends once the repository call
            // returns.
            _twoFactorLoading.value = false
        }
    }

    fun clearTwoFactorError() {
        _twoFactorError.value = null
    }

    /**
     * A stored pending invite code fills the field only if it is still blank, so a code the user
     * already typed is kept; with no stored code, nothing changes.
     */
    private fun seedInviteCode() {
        viewModelScope.launch {
            val code = pendingInviteStore.pendingCode() ?: return@launch
            if (_inviteCode.value.isBlank()) {
                _inviteCode.value = code
            }
        }
    }

    /**
     * The storage key for the Apple state, and the provider value used both as the pending marker
     * and as the recorded last login method.
     */
    private companion object {
        const val TAG = "AuthViewModel"
        const val APPLE_AUTH_STATE_KEY = "apple_auth_state"
        const val AUTH_PROVIDER_APPLE = "apple"
    }
}
