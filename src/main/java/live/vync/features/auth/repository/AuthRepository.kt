/*
 * Wraps the auth and two-factor HTTP APIs in suspend calls that return Result values, and keeps
 * local sign-in state in step with them. The password, phone, Apple, Google, email-verify,
 * login-OTP and phone-registration paths all pass their LoginResponse to resolveLoginOutcome. That
 * method either reports a two-factor challenge, or stores the tokens and user id and records the
 * account as active in the multi-account roster, purging any account the roster hands back.
 * verifyTwoFactor finishes a challenged login with the same storage steps. clearLocalData undoes
 * sign-in for the active account, removing either only that user's rows or the whole database
 * depending on whether other roster accounts remain.
 */
package live.vync.features.auth.repository

import kotlinx.coroutines.NonCancellable
import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import live.social.R
import cleanup.purgeAccountData
import dagger.hilt.android.qualifiers.ApplicationContext
import errors.apiErrorException
import java.util.TimeZone
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.social.features.auth.api.AddEmailSendOtpRequest
import live.social.features.auth.api.AddEmailVerifyRequest
import live.social.features.auth.api.AddPhoneResponse
import live.social.features.auth.api.AddPhoneSendOtpRequest
import live.social.features.auth.api.AddPhoneVerifyRequest
import live.social.features.auth.api.AppleLoginRequest
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.EmailSendOtpRequest
import live.social.features.auth.api.EmailVerifyOtpRequest
import live.social.features.auth.api.ForgotPasswordRequest
import live.social.features.auth.api.ForgotPasswordResponse
import live.social.features.auth.api.LogoutRequest
import live.social.features.auth.api.GoogleLoginRequest
import live.social.features.auth.api.LoginRequest
import live.social.features.auth.api.LoginResponse
import live.social.features.auth.api.PhoneLoginRequest
import live.social.features.auth.api.PhoneRegisterSendOtpRequest
import live.social.features.auth.api.PhoneRegisterVerifyRequest
import live.social.features.auth.api.PhoneSendOtpRequest
import live.social.features.auth.api.PhoneVerifyOtpRequest
import live.social.features.auth.api.RegisterRequest
import live.social.features.auth.api.RegisterResponse
import live.social.features.auth.api.ResendVerificationRequest
import live.social.features.auth.api.ResendVerificationResponse
import live.social.features.auth.api.ResetPasswordRequest
import live.social.features.auth.api.ResetPasswordResponse
import live.social.features.auth.api.SendOtpResponse
import live.social.features.auth.api.TwoFactorApi
import live.social.features.auth.api.TwoFactorVerifyRequest
import live.social.features.auth.api.TwoFactorVerifyResponse
import live.social.features.auth.api.VerifyEmailRequest
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.core.network.safeApiCall
import live.vync.core.session.UserSessionService
import live.vync.core.storage.RevealSeenStore
import live.vync.core.storage.StorageManager
import live.vync.core.utils.DeviceInfoProvider
import live.vync.core.utils.DeviceInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Scoped as a Hilt singleton, so every injector shares one instance. It keeps no mutable fields of
 * its own: the sign-in state it touches lives in storageManager, accountRosterStore and
 * accountSessionStore, which is why the login and sign-out paths below update those stores in a
 * fixed order.
 */
@Singleton
class AuthRepository @Inject constructor(
    val authApi: AuthApi,
    private val storageManager: StorageManager,
    private val database: VyncDatabase,
    @ApplicationContext private val context: Context,
    private val userSessionService: UserSessionService,
    private val twoFactorApi: TwoFactorApi,
    private val revealSeenStore: RevealSeenStore,
    val deviceInfoProvider: DeviceInfoProvider,
    private val accountRegistrar: AccountRegistrar,
    private val ownerScope: OwnerScope,
    private val accountRosterStore: AccountRosterStore,
    private val accountSessionStore: AccountSessionStore,
) {

    /**
     * Turns a login response into either a two-factor challenge or a completed sign-in. On
     * completion it persists what later calls rely on: the tokens, under the keys isAuthenticated
     * reads, the userId entry, and a roster record marked active. Every password, social and OTP
     * login path shares it, so changing its keys or order changes all of them.
     */
    private suspend fun resolveLoginOutcome(response: LoginResponse): Result<LoginOutcome> {
        val access = response.access
        val refresh = response.refresh
        val user = response.user
        // Access token, refresh token and user must all be present to count as signed in; if any
        // one is missing, the response is checked as a possible 2FA challenge instead. A response
        // carrying all three is accepted even when twofaRequired is also true.
        if (access == null || refresh == null || user == null) {
            val challengeToken = response.twofaToken
            // A challenge needs both twofaRequired == true and a non-null token, and the method
            // falls back to "totp" when the server omits it. Example: access = null, twofaRequired
            // = true, twofaToken = "t" and method = null give TwoFactorChallengeRequired("t",
            // "totp").
            if (response.twofaRequired == true && challengeToken != null) {
                return Result.success(LoginOutcome.TwoFactorChallengeRequired(
                    twofaToken = challengeToken,
                    method = response.method ?: "totp"
                ))
            }
            // Missing tokens without a usable challenge (twofaRequired false or null, or no
            // twofaToken) become a failure, and nothing is written to storage.
            return Result.failure(Exception("Malformed login response"))
        }
        // Tokens are written before the roster is touched, so they are stored even when the user
        // has no id and the roster block below is skipped.
        storageManager.saveEncryptedString("access_token", access)
        storageManager.saveEncryptedString("refresh_token", refresh)
        val userId = user.id
        // With a null user id, the session keeps its tokens but gets no userId entry and no roster
        // record, and the active account does not change.
        if (userId != null) {
            storageManager.saveStringToStore("userId", userId)
            val now = System.currentTimeMillis()
            val rosterStore = accountRosterStore
            // upsertRecord stores this user's record stamped with the current time. It returns a
            // record the roster has dropped as a result, or null when none was dropped.
            val displaced = rosterStore.upsertRecord(
                AccountRegistrar.buildRecord(userId, user.username, user.full_name, user.resolvedAvatarUrl, now)
            )
            // A record handed back by the roster is dropped: clear its credentials and purge its data
            if (displaced != null) {
                // The displaced account loses its stored session and its local data, purged
                // through the registrar's purgeHook cast to RemovedAccountPurger. After this step,
                // only accounts still in the roster keep anything on the device.
                val displacedId = displaced.userId
                accountSessionStore.clearSession(displacedId)
                (accountRegistrar.purgeHook as RemovedAccountPurger).purgeAccount(displacedId)
            }
            // The new account becomes active only after the displaced one is cleaned up, so
            // anything observing activeId sees the roster in its final state.
            rosterStore.setActiveId(userId)
        }
        // Message, wasRestored and restorationMessage are passed through exactly as the server
        // sent them, for the caller to show.
        return Result.success(LoginOutcome.TokensIssued(
            access = access, refresh = refresh, user = user,
            message = response.message, wasRestored = response.wasRestored,
            restorationMessage = response.restorationMessage
        ))
    }

    /**
     * Wipes the signed-out account's local data, credentials, caches and SharedPrefs,
     * then signals a session reset.
     */
    internal suspend fun clearLocalData() {
        // NonCancellable lets the whole wipe finish even if the calling coroutine is cancelled
        // midway, so a sign-out is not left half-done, with tokens gone but roster entries or data
        // still present.
        withContext(NonCancellable) {
            // -- Auth Data --
            val activeId = accountRosterStore.loadActiveId()
            // activeId must be read before the account is removed from the roster, because it is
            // needed below to clear the session and to decide how much to purge. Every key in
            // AccountSessionStore.tokenKeys is removed from encrypted storage, not only the two
            // login tokens.
            for (key in AccountSessionStore.tokenKeys) {
                storageManager.removeEncryptedString(key)
            }
            storageManager.removeStringFromStore("userId")
            // Drop the signed-out account from the roster and clear its credentials
            if (activeId != null) {
                // Removing the account here, before the roster is reloaded, is what keeps it out
                // of remainingRoster.
                accountRosterStore.removeAccount(activeId)
                accountSessionStore.clearSession(activeId)
            }

            revealSeenStore.clearAll()

            // -- Account Isolation --
            val remainingRoster = accountRosterStore.loadRoster()
            // Example: a roster of [A, B] with A active becomes [B] after removal, so only A's
            // rows are purged. A roster of [A] becomes empty, and that case, like a missing
            // activeId, takes the else branch and wipes the whole database and the chat background
            // storage.
            if (activeId != null && remainingRoster.isNotEmpty()) {
                // Other accounts remain -- surgically purge only this user's rows
                purgeAccountData(context, database, activeId)
                // Logs how many accounts are still on the roster.
                Timber.tag("AuthRepository")
                ErrorReporter.debug(remainingRoster.size)
            } else {
                // No remaining accounts (or no active ID) -- full DAO wipe
                try {
                    // Each wipe step has its own try, so a failure in one is only reported and
                    // does not skip the steps after it.
                    database.clearAllTables()
                } catch (e: Exception) {
                    Timber.tag("AccountLocalData")
                    ErrorReporter.warn("clear database", e.message)
                }
                try {
                    // The chat_backgrounds preferences file and the matching directory under
                    // filesDir are cleared only on the full-wipe branch. When other accounts
                    // remain, both are left in place.
                    context.getSharedPreferences("chat_backgrounds", android.content.Context.MODE_PRIVATE)
                        .edit().clear().apply()
                    java.io.File(context.filesDir, "chat_backgrounds").deleteRecursively()
                } catch (e: Exception) {
                    Timber.tag("AccountLocalData")
                    ErrorReporter.warn("clear chat backgrounds", e.message)
                }
            }

            // -- Cache Purge --
            try {
                // The cache directory is deleted on both branches, whether or not other accounts
                // remain.
                context.cacheDir.deleteRecursively()
                Timber.tag("AuthRepository")
                ErrorReporter.debug()
            } catch (e: CancellationException) { throw e }
            catch (e: Exception) {
                Timber.tag("AuthRepository")
                ErrorReporter.warn()
            }

            // -- Session reset signal --
            try {
                Timber.tag("UserSessionService")
                ErrorReporter.debug()
                // Emitting on userEvents is the last step, so listeners that reset session state
                // run only after tokens, roster and stored data are gone. A failure to emit is
                // reported rather than thrown, so clearLocalData still returns normally.
                userSessionService.userEvents.emit(Unit)
                Timber.tag("AuthRepository")
                ErrorReporter.debug()
            } catch (e: CancellationException) { throw e }
            catch (e: Exception) {
                Timber.tag("AuthRepository")
                ErrorReporter.warn()
            }
        }
    }

    /**
     * Asks the server which user the current token belongs to. Any error or loading state yields
     * null, so a null result does not distinguish a network failure from a response without an id.
     */
    suspend fun fetchAuthenticatedUserId(): String? {
        return when (val result = RetrofitCalls.safeApiCall { authApi.getCurrentUser() }) {
            is NetworkSuccess -> result.data.id
            else -> null
        }
    }

    /**
     * Stream of the signed-in user's ID, derived from the roster's `activeId`
     * together with the owner scope.
     */
    val currentUserId: Flow<String?>
        get() = accountRosterStore.activeId

    /**
     * Checks only that a non-empty access token is stored locally. It makes no network call and
     * does not check whether the token is still valid.
     */
    fun isAuthenticated(): Boolean = !storageManager.getEncryptedString("access_token").isNullOrEmpty()

    /**
     * Sign in a user with their email and password.
     */
    suspend fun login(email: String, password: String, deviceInformation: DeviceInformation): Result<LoginOutcome> =
        try {
            // The device's default time zone id is sent with the login request, and the other
            // login and registration requests do the same.
            val timezoneId = TimeZone.getDefault()
            // Only the email is trimmed; the password is sent exactly as typed, so leading or
            // trailing spaces stay part of it.
            val request = LoginRequest(
                email = email.trim(),
                password = password,
                timezone = timezoneId.id,
                device = deviceInformation,
            )

            // Success goes through resolveLoginOutcome, which can still return a failure for a
            // malformed response. Server errors keep their details through apiErrorException, and
            // EmptyResult becomes a failure instead of being waited on.
            when (val result = safeApiCall { authApi.login(request) }) {
                is NetworkSuccess -> resolveLoginOutcome(result.data)
                is ApiError2 -> Result.failure(apiErrorException("Login failed", result))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            // Rethrown ahead of the generic catch, so cancelling the caller's coroutine stays a
            // cancellation and does not turn into a failed Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Request a password reset for the given email address.
     */
    suspend fun forgotPassword(email: String): Result<ForgotPasswordResponse> =
        try {
            // The email is trimmed before sending, the same as in login.
            val request = ForgotPasswordRequest(email = email.trim())

            // The error text is the server's message when there is one, and otherwise the message
            // of the underlying cause.
            when (val result = safeApiCall { authApi.forgotPassword(request) }) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError2 -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Avatar URL for the currently authenticated account, read off the roster.
     * Returns `null` when no account is active, the record is missing, or the
     * record has no avatar set.
     */
    fun getCurrentUserAvatarUrl(): Flow<String?> =
        (
            combine(
                accountRosterStore.activeId,
                accountRosterStore.rosterVersion,
            ) { activeUserId: String?, _: Int ->
                activeUserId?.let { id ->
                    accountRosterStore.loadRoster().firstOrNull { it.userId == id }
                        ?.avatarUrl
                        ?.takeIf { it.isNotBlank() }
                }
            }
        ).distinctUntilChanged()

    /** Logs in with an Apple ID token and resolves the resulting login outcome. */
    suspend fun loginWithApple(
        identityToken: String,
        fullName: String,
        email: String,
        code: String,
        device: DeviceInformation
    ): Result<LoginOutcome> {
        return try {
            // AppleLoginRequest is built with positional arguments, so they must stay in the order
            // of its constructor's parameters: identity token, full name, email, code, time zone,
            // device.
            val timezone = TimeZone.getDefault().id
            val request = AppleLoginRequest(
                identityToken,
                fullName,
                email,
                code,
                timezone,
                device
            )
            // The Apple and Google logins build their errors from the message text alone, not
            // through apiErrorException, so their failures carry only a string.
            val response = safeApiCall { authApi.loginWithApple(request) }
            when (response) {
                is NetworkSuccess -> resolveLoginOutcome(response.data)
                is ApiError2 -> Result.failure(Exception(response.message ?: response.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Fetches a Google ID token from the Credential Manager sheet, then signs in with it. Any other
     * credential type is a failure.
     */
    suspend fun loginWithGoogle(context: Context, device: DeviceInformation): Result<LoginOutcome> {
        // The token step has its own try, so any exception from the credential sheet or from token
        // parsing returns a failure before any network call is made.
        val token = try {
            // Filtering by authorized accounts is turned off, so the sheet offers every Google
            // account on the device, not only those used to sign in before. The server client id
            // comes from the google_web_client_id string resource.
            val option = GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId(context.getString(R.string.google_web_client_id))
                .build()
            // The sheet is shown with the Context parameter, which shadows the injected
            // application context, so callers must pass a context able to host the UI.
            val credential = CredentialManager.create(context)
                .getCredential(context, GetCredentialRequest(listOf(option))).credential
            // Only a CustomCredential of the Google ID token type is accepted; any other
            // credential ends here with a failure.
            if (credential !is CustomCredential ||
                credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
            ) {
                return Result.failure(Exception("Invalid credential type"))
            }
            // createFrom parses the credential's data bundle. If the bundle is malformed, it
            // throws and the catch below turns that into a failure.
            GoogleIdTokenCredential.createFrom(credential.data).idToken
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.failure(e)
        }
        // Hands off to the token overload, so this sheet-based flow and a token obtained elsewhere
        // share the same server call and outcome handling.
        return loginWithGoogle(token, device)
    }

    /** Logs in with a Google ID token and resolves the resulting login outcome. */
    suspend fun loginWithGoogle(
        idToken: String,
        device: DeviceInformation
    ): Result<LoginOutcome> {
        return try {
            val timezone = TimeZone.getDefault().id
            // GoogleLoginRequest is built with positional arguments: ID token, time zone, device,
            // in that order.
            val request = GoogleLoginRequest(
                idToken,
                timezone,
                device
            )
            // Mapped the same way as the Apple login: success is resolved into an outcome, and
            // errors keep only their message text.
            val response = safeApiCall { authApi.loginWithGoogle(request) }
            when (response) {
                is NetworkSuccess -> resolveLoginOutcome(response.data)
                is ApiError2 -> Result.failure(Exception(response.message ?: response.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** Logs out the given device, running the request on the IO dispatcher. */
    suspend fun logout(deviceId: String): Result<String> =
        withContext(Dispatchers.IO) {
            // runCatching turns any exception into a failure, including the one !! throws when the
            // response has no body; on success the result is the server's message text. It runs on
            // Dispatchers.IO and clears no local tokens or data itself.
            runCatching { authApi.logout(LogoutRequest(deviceId)).body()!!.message }
        }

    /**
     * Log in with a phone number and password
     */
    suspend fun phoneLogin(
        phone: String,
        password: String,
        device: DeviceInformation
    ): Result<LoginOutcome> {
        return try {
            // The phone number is sent as given, without trimming, and the password is sent as
            // typed.
            val request = PhoneLoginRequest(
                phone = phone,
                password = password,
                timezone = TimeZone.getDefault().id,
                device = device
            )

            // Same error handling as the email login: server errors go through apiErrorException
            // with the "Login failed" label.
            when (val result = RetrofitCalls.safeApiCall { authApi.phoneLogin(request) }) {
                is NetworkSuccess -> resolveLoginOutcome(result.data)
                is ApiError2 -> Result.failure(apiErrorException("Login failed", result))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e // Rethrow cancellation to properly cancel coroutines
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Register a new user
     */
    suspend fun register(
        email: String,
        password: String,
        fullName: String,
        dateOfBirth: String? = null
    ): Result<RegisterResponse> {
        return try {
            // Registration sends no device information, and dateOfBirth is sent as null when
            // omitted. The raw RegisterResponse is returned, so nothing is stored locally.
            val request = RegisterRequest(
                email = email.trim(),
                password = password,
                full_name = fullName,
                date_of_birth = dateOfBirth,
                timezone = TimeZone.getDefault().id
            )

            when (val result = RetrofitCalls.safeApiCall { authApi.register(request) }) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError2 -> {
                    val errorMsg = result.message
                        ?: result.cause.message
                    Result.failure(Exception(errorMsg))
                }
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e // Rethrow cancellation to properly cancel coroutines
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Resend email verification
     */
    suspend fun resendVerification(email: String): Result<ResendVerificationResponse> {
        return try {
            // The email is trimmed before sending, and the server's response is returned
            // unchanged.
            val request = ResendVerificationRequest(email = email.trim())

            when (val result = RetrofitCalls.safeApiCall { authApi.resendVerification(request) }) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError2 -> {
                    val errorMsg = result.message
                        ?: result.cause.message
                    Result.failure(Exception(errorMsg))
                }
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e // Rethrow cancellation to properly cancel coroutines
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Resets the password using the given OTP code.
     */
    suspend fun resetPassword(email: String, code: String, newPassword: String): Result<ResetPasswordResponse> {
        return try {
            // Both password fields carry the same value, so any server check that they match
            // always passes; a confirmation step has to happen before this call.
            val request = ResetPasswordRequest(
                email = email.trim(),
                code = code,
                new_password = newPassword,
                confirm_password = newPassword
            )
            // Returns the raw response and stores nothing, so no tokens are issued locally by a
            // reset.
            val result = safeApiCall { authApi.resetPassword(request) }
            when (result) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError2 -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Requests an OTP for adding the given email address.
     * The address is trimmed and lower-cased before it is sent.
     */
    suspend fun sendAddEmailOtp(email: String): Result<SendOtpResponse> {
        return try {
            // The same trim-and-lowercase step is applied in verifyAddEmailOtp, so the address
            // being verified is the one the code was sent to.
            val result = safeApiCall {
                authApi.sendAddEmailOtp(
                    AddEmailSendOtpRequest(email = email.trim().lowercase())
                )
            }
            when (result) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError2 -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Requests an OTP for adding the given phone number.
     */
    suspend fun sendAddPhoneOtp(phone: String): Result<SendOtpResponse> {
        return try {
            val result = safeApiCall {
                // The phone number is trimmed before it is sent.
                authApi.sendAddPhoneOtp(AddPhoneSendOtpRequest(phone = phone.trim()))
            }
            when (result) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError2 -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun sendEmailLoginOtp(email: String): Result<SendOtpResponse> =
        try {
            // Requests a login code by email. The address is trimmed, the response is returned as
            // is, and no local state changes until verifyEmailLoginOtp succeeds.
            when (val result = safeApiCall { authApi.sendEmailLoginOtp(EmailSendOtpRequest(email.trim())) }) {
                is NetworkSuccess -> Result.success(result.value)
                is ApiError2 -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Result.failure(error)
        }

    suspend fun sendPhoneLoginOtp(phone: String): Result<SendOtpResponse> =
        try {
            // Phone version of sendEmailLoginOtp: the number is trimmed, and the code is checked
            // later by verifyPhoneLoginOtp.
            when (val result = safeApiCall { authApi.sendPhoneLoginOtp(PhoneSendOtpRequest(phone.trim())) }) {
                is NetworkSuccess -> Result.success(result.value)
                is ApiError2 -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Result.failure(error)
        }

    suspend fun sendPhoneRegisterOtp(phone: String): Result<SendOtpResponse> =
        try {
            when (
                val result =
                    safeApiCall {
                        // Starts phone registration. The code this sends is confirmed by
                        // verifyPhoneRegisterOtp, which also carries the password and name.
                        authApi.sendPhoneRegisterOtp(PhoneRegisterSendOtpRequest(phone.trim()))
                    }
            ) {
                is NetworkSuccess -> Result.success(result.value)
                is ApiError2 -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Result.failure(error)
        }

    suspend fun verifyAddEmailOtp(email: String, otp: String): Result<AddPhoneResponse> =
        try {
            val result = RetrofitCalls.safeApiCall {
                // Lower-casing here mirrors sendAddEmailOtp, so both calls send the same form of
                // the address.
                authApi.verifyAddEmailOtp(AddEmailVerifyRequest(email.trim().lowercase(), otp))
            }
            when (result) {
                is NetworkSuccess -> Result.success(result.data)
                // Prefer the server-provided message, fall back to the exception's own message.
                is ApiError2 -> Result.failure(Exception(result.message ?: result.exception.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    suspend fun verifyAddPhoneOtp(phone: String, otp: String): Result<AddPhoneResponse> =
        try {
            val result = RetrofitCalls.safeApiCall {
                // The phone number and code are sent as given. A successful result returns the
                // server's response without changing any stored credentials.
                authApi.verifyAddPhoneOtp(AddPhoneVerifyRequest(phone, otp))
            }
            when (result) {
                is NetworkSuccess -> Result.success(result.data)
                is ApiError2 -> Result.failure(Exception(result.message ?: result.exception.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    /** Verify the login email OTP and complete sign-in. */
    suspend fun verifyEmail(email: String, code: String, device: DeviceInformation): Result<LoginOutcome> =
        try {
            // VerifyEmailRequest is built positionally as code, trimmed email, device, so that
            // order must match its constructor.
            val request = VerifyEmailRequest(code, email.trim(), device)
            val result = RetrofitCalls.safeApiCall {
                authApi.verifyEmail(request)
            }
            when (result) {
                is NetworkSuccess -> {
                    val response: LoginResponse = result.data
                    // A verified email completes sign-in through resolveLoginOutcome, so tokens
                    // and roster are updated just as for a password login.
                    resolveLoginOutcome(response)
                }
                is ApiError2 -> Result.failure(Exception(result.message ?: result.exception.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

  suspend fun verifyEmailLoginOtp(email: String, otp: String, device: DeviceInformation): Result<LoginOutcome> {
    return try {
      val request =
          EmailVerifyOtpRequest(email = email.trim(), otp = otp, device = device)
      // Errors are thrown here rather than returned. The catch below turns them into
      // Result.failure, so the caller sees the same result as from the other methods.
      when (val result = RetrofitCalls.safeApiCall { authApi.verifyEmailLoginOtp(request) }) {
        is NetworkSuccess -> resolveLoginOutcome(result.data)
        is ApiError2 -> throw Exception(result.message ?: result.cause.message)
        is EmptyResult -> throw Exception("Request is still loading")
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  suspend fun verifyPhoneLoginOtp(phone: String, otp: String, device: DeviceInformation): Result<LoginOutcome> {
    return try {
      val request = PhoneVerifyOtpRequest(phone = phone, otp = otp, device = device)
      // Works like verifyEmailLoginOtp but for phone numbers; the number is sent as given.
      when (val result = RetrofitCalls.safeApiCall { authApi.verifyPhoneLoginOtp(request) }) {
        is NetworkSuccess -> resolveLoginOutcome(result.data)
        is ApiError2 -> throw Exception(result.message ?: result.cause.message)
        is EmptyResult -> throw Exception("Request is still loading")
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

    /**
     * Confirms the phone registration OTP and resolves the returned login response
     * into a LoginOutcome. Errors → failure with the server message.
     */
    suspend fun verifyPhoneRegisterOtp(
        phone: String,
        otp: String,
        password: String,
        fullName: String,
        device: DeviceInformation,
    ): Result<LoginOutcome> {
        return try {
            // Completes registration in one request carrying phone, code, password, name, time
            // zone and device. A successful response signs the new user in through
            // resolveLoginOutcome.
            val request = PhoneRegisterVerifyRequest(
                phone = phone,
                otp = otp,
                password = password,
                full_name = fullName,
                timezone = TimeZone.getDefault().id,
                device = device
            )
            val result = safeApiCall { authApi.verifyPhoneRegisterOtp(request) }
            when (result) {
                is NetworkSuccess -> resolveLoginOutcome(result.data)
                is ApiError2 -> Result.failure(Exception(result.message ?: result.cause.message))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            // Never swallow cancellation (it breaks structured concurrency).
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Second step after a TwoFactorChallengeRequired outcome. It repeats resolveLoginOutcome's
     * storage steps: tokens, the userId entry, a roster upsert with purge of any returned account,
     * and the active id. It also stores a trusted-device token when the server sends a non-blank
     * one.
     */
    suspend fun verifyTwoFactor(
        twofaToken: String,
        code: String,
        trustDevice: Boolean,
        deviceId: String
    ): Result<LoginOutcome.TokensIssued> {
        return try {
            val request = TwoFactorVerifyRequest(
                twofaToken = twofaToken,
                code = code,
                deviceId = deviceId,
                trustDevice = trustDevice
            )
            val result = safeApiCall {
                twoFactorApi.verify(request)
            }
            when (result) {
                is NetworkSuccess -> {
                    val response: TwoFactorVerifyResponse = result.data
                    // The tokens are stored directly under the same keys resolveLoginOutcome uses,
                    // without the null checks that method makes first.
                    storageManager.saveEncryptedString(
                        "access_token",
                        response.access
                    )
                    storageManager.saveEncryptedString(
                        "refresh_token",
                        response.refresh
                    )
                    // As in resolveLoginOutcome, a null user id leaves the userId entry and the
                    // roster untouched, while the tokens stay saved.
                    response.user.id?.let { userId ->
                        storageManager.saveStringToStore("userId", userId)
                        // Add the account to the roster; an evicted account gets its data purged
                        val username = response.user.username
                        val fullName = response.user.full_name
                        val avatarUrl = response.user.resolvedAvatarUrl
                        val now = System.currentTimeMillis()
                        val rosterStore = accountRosterStore
                        // Example: if upserting this user makes the roster hand back account B,
                        // B's session is cleared and B's data purged before this user becomes
                        // active.
                        val evicted = rosterStore.upsertRecord(
                            AccountRegistrar.buildRecord(userId, username, fullName, avatarUrl, now)
                        )
                        if (evicted != null) {
                            val evictedId = evicted.userId
                            accountSessionStore.clearSession(evictedId)
                            (accountRegistrar.purgeHook as RemovedAccountPurger).purgeAccount(evictedId)
                        }
                        // Set last, after any cleanup of an evicted account.
                        rosterStore.setActiveId(userId)
                    }
                    // Store trusted-device token if present
                    response.trustedDeviceToken?.takeIf { it.isNotBlank() }?.let { token ->
                        storageManager.saveEncryptedString("twofa_trusted_device_token", token)
                    }
                    // Only access, refresh and user are passed, so the message and restoration
                    // fields are left at the defaults of TokensIssued. The trusted-device token,
                    // if non-blank, was saved just above under twofa_trusted_device_token.
                    Result.success(LoginOutcome.TokensIssued(response.access, response.refresh, response.user))
                }
                is ApiError2 -> Result.failure(apiErrorException("verify failed", result))
                is EmptyResult -> Result.failure(Exception("Request is still loading"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
