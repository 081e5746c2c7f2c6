/*
 * Drives the one-time-code screen. It reads the destination, channel and purpose from saved
 * navigation state. It keeps the typed code, loading, error, completion and two-factor state in
 * flows the UI observes, and routes resend and verify to the matching AuthRepository call. Login
 * and registration results go through handleLoginOutcome, which can issue tokens; add-contact
 * results go through handleResult, which receives a user. A phone registration takes its password
 * and name from a shared holder once, at construction, so that holder must be filled before this
 * model is built.
 */
package live.vync.features.auth

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import live.vync.core.install.PendingInviteClaimer
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import live.vync.features.auth.models.User
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.auth.repository.DeviceRepository
import live.vync.features.auth.repository.LoginOutcome
import live.vync.features.profile.repository.ProfileRepository

@HiltViewModel
class OtpVerifyViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val deviceRepository: DeviceRepository,
    private val deviceInfoProvider: DeviceInfoProvider,
    @Suppress("UNUSED_PARAMETER") storageManager: StorageManager,
    private val profileRepository: ProfileRepository,
    private val phoneRegisterContextHolder: PhoneRegisterContextHolder,
    private val pendingInviteClaimer: PendingInviteClaimer,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val destination = savedStateHandle.get<String>("destination") ?: ""
    /**
     * A missing or unrecognised name falls back to EMAIL, because valueOf throws and runCatching
     * turns that into null. For example, "phone" in lower case becomes EMAIL because the match is
     * case-sensitive.
     */
    val channel = savedStateHandle.get<String>("channel")
        ?.let { runCatching { OtpChannel.valueOf(it) }.getOrNull() }
        ?: OtpChannel.EMAIL
    /**
     * Same fallback as channel: an absent or unknown purpose is treated as REGISTER.
     */
    val purpose = savedStateHandle.get<String>("purpose")
        ?.let { runCatching { OtpPurpose.valueOf(it) }.getOrNull() }
        ?: OtpPurpose.REGISTER

    // Consume phone registration session on first read (clears holder so it cannot be reused)
    private val phoneRegistrationSession: PhoneRegisterContext? =
        if (purpose == OtpPurpose.REGISTER && channel == OtpChannel.PHONE) {
            // Reading and clearing in one synchronized block on the holder means a second instance
            // built later gets null, so verify reports an expired session instead of reusing the
            // password.
            synchronized(phoneRegisterContextHolder) {
                val ctx = phoneRegisterContextHolder.context
                phoneRegisterContextHolder.context = null
                ctx
            }
        } else null

    private val _otpCode = MutableStateFlow("")
    val otpCode: StateFlow<String> = _otpCode.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _verificationDone = MutableStateFlow(false)
    val verificationDone: StateFlow<Boolean> = _verificationDone.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    // Set when the login requires a two-factor challenge.
    val _twoFactorChallenge = MutableStateFlow<LoginOutcome.TwoFactorChallengeRequired?>(null)
    val twoFactorChallenge: StateFlow<LoginOutcome.TwoFactorChallengeRequired?> = _twoFactorChallenge.asStateFlow()

    /**
     * Loading is cleared first so it stops on both success and failure. For TokensIssued, the
     * profile refresh is awaited, device registration runs in its own coroutine without being
     * awaited, the pending invite is claimed or dropped, and only then is verificationDone set. A
     * two-factor challenge sets only twoFactorChallenge, leaving verificationDone false.
     */
    private suspend fun handleLoginOutcome(result: Result<LoginOutcome>) {
        _loading.value = false
        result.fold(
            onSuccess = { outcome ->
                when (outcome) {
                    is LoginOutcome.TwoFactorChallengeRequired -> {
                        _twoFactorChallenge.value = outcome
                    }
                    is LoginOutcome.TokensIssued -> {
                        fetchAndCacheProfile()
                        // Launched separately so verificationDone does not wait for the token
                        // fetch and registration call; any exception here is caught and only
                        // reported.
                        viewModelScope.launch {
                            try {
                                if (!deviceRepository.isDeviceRegistered()) {
                                    // A failed FCM token fetch does not stop registration; the
                                    // device is then registered with a null token.
                                    val fcmToken = try {
                                        FirebaseMessaging.getInstance().token.await()
                                    } catch (e: Exception) { null }
                                    deviceRepository.registerDevice(fcmToken)
                                }
                            } catch (e: Exception) {
                                Timber.tag("OtpVerifyViewModel")
                                ErrorReporter.warn()
                            }
                        }
                        // Claim any deferred invite code after a new registration,
                        // otherwise drop the pending invite.
                        if (purpose == OtpPurpose.REGISTER) {
                            // This method is reached only from the LOGIN and REGISTER branches of
                            // verify, so the else path is always a login, which drops the invite.
                            pendingInviteClaimer.claimPendingDetached()
                        } else {
                            pendingInviteClaimer.discardPending()
                        }
                        _verificationDone.value = true
                    }
                }
            },
            onFailure = { error -> _errorMessage.value = error.message ?: "Verification failed" }
        )
    }

    /**
     * On success for ADD_PHONE or ADD_EMAIL, the profile refresh is awaited before
     * verificationDone is set.
     */
    private suspend fun handleResult(result: Result<User>) {
        _loading.value = false
        result.fold(
            onSuccess = {
                if (purpose == OtpPurpose.ADD_PHONE || purpose == OtpPurpose.ADD_EMAIL) {
                    fetchAndCacheProfile()
                }
                _verificationDone.value = true
            },
            onFailure = { error -> _errorMessage.value = error.message ?: "Verification failed" }
        )
    }

    /**
     * Waits only for the first emission of the forced refresh; any exception is swallowed and
     * reported, so a profile failure never stops verification from completing.
     */
    private suspend fun fetchAndCacheProfile() {
        try {
            profileRepository.getCurrentUserProfile(forceRefresh = true).first()
        } catch (e: Exception) {
            Timber.tag("OtpVerifyViewModel")
            ErrorReporter.warn()
        }
    }

    /**
     * Editing the code clears any shown error, so a failed attempt's message disappears on the
     * next keystroke.
     */
    fun onOtpChange(value: String) {
        _otpCode.value = value
        _errorMessage.value = null
    }

    /**
     * Repository results are ignored, so a resend gives the UI no loading or error feedback.
     * Combinations with no branch, such as EMAIL with ADD_PHONE, send nothing. ADD_EMAIL and RESET
     * match on purpose alone.
     */
    fun resend() {
        viewModelScope.launch {
            when {
                channel == OtpChannel.PHONE && purpose == OtpPurpose.LOGIN ->
                    authRepository.sendPhoneLoginOtp(destination)
                channel == OtpChannel.EMAIL && purpose == OtpPurpose.LOGIN ->
                    authRepository.sendEmailLoginOtp(destination)
                channel == OtpChannel.PHONE && purpose == OtpPurpose.REGISTER ->
                    authRepository.sendPhoneRegisterOtp(destination)
                channel == OtpChannel.EMAIL && purpose == OtpPurpose.REGISTER ->
                    authRepository.resendVerification(destination)
                channel == OtpChannel.PHONE && purpose == OtpPurpose.ADD_PHONE ->
                    authRepository.sendAddPhoneOtp(destination)
                purpose == OtpPurpose.ADD_EMAIL ->
                    authRepository.sendAddEmailOtp(destination)
                purpose == OtpPurpose.RESET ->
                    authRepository.forgotPassword(destination)
            }
        }
    }

    fun verify() {
        // Codes shorter than six characters are ignored without an error: "12345" does nothing,
        // while longer input is passed on unchanged.
        if (_otpCode.value.length < 6) return

        viewModelScope.launch {
            _loading.value = true
            _errorMessage.value = null

            // Branches are tried in order. ADD_EMAIL matches with either channel, but ADD_PHONE
            // with EMAIL falls through to else and shows "Unknown OTP purpose".
            when {
                // Phone login OTP
                channel == OtpChannel.PHONE && purpose == OtpPurpose.LOGIN ->
                    handleLoginOutcome(authRepository.verifyPhoneLoginOtp(destination, _otpCode.value, deviceInfoProvider.buildDeviceInformation()))

                // Email login OTP
                channel == OtpChannel.EMAIL && purpose == OtpPurpose.LOGIN ->
                    handleLoginOutcome(authRepository.verifyEmailLoginOtp(destination, _otpCode.value, deviceInfoProvider.buildDeviceInformation()))

                // Phone registration — use consumed session credentials
                channel == OtpChannel.PHONE && purpose == OtpPurpose.REGISTER -> {
                    val ctx = phoneRegistrationSession
                    // A null session means the holder was empty when this instance was built, or
                    // another instance already consumed it. Loading is reset here because
                    // handleLoginOutcome, which normally clears it, is skipped.
                    if (ctx == null) {
                        _errorMessage.value = "Session expired. Please go back and try again."
                        _loading.value = false
                        return@launch
                    }
                    handleLoginOutcome(
                        authRepository.verifyPhoneRegisterOtp(
                            phone = destination,
                            otp = _otpCode.value,
                            password = ctx.password,
                            fullName = ctx.fullName,
                            device = deviceInfoProvider.buildDeviceInformation()
                        )
                    )
                }

                // Email registration
                channel == OtpChannel.EMAIL && purpose == OtpPurpose.REGISTER ->
                    handleLoginOutcome(authRepository.verifyEmail(destination, _otpCode.value, deviceInfoProvider.buildDeviceInformation()))

                // Add/verify email
                purpose == OtpPurpose.ADD_EMAIL ->
                    handleResult(authRepository.verifyAddEmailOtp(destination, _otpCode.value).map { it.user })

                // Add/verify phone
                channel == OtpChannel.PHONE && purpose == OtpPurpose.ADD_PHONE ->
                    handleResult(authRepository.verifyAddPhoneOtp(destination, _otpCode.value).map { it.user })

                // Password reset
                purpose == OtpPurpose.RESET -> {
                    // The reset branch calls no repository method; after the length check above,
                    // it only marks completion.
                    _loading.value = false
                    _verificationDone.value = true
                }

                else -> {
                    _errorMessage.value = "Unknown OTP purpose"
                    _loading.value = false
                }
            }
        }
    }
}
