package live.vync.features.auth

import live.vync.core.network.ApiException
import live.vync.features.auth.repository.LoginOutcome

/**
 * Submits a code to the two-factor login challenge. On `TokensIssued` completes the
 * login. Error mapping: invalid code → "incorrect code", expired token → "session
 * expired", invalid token → "session invalid", not enrolled → "two-factor not enabled",
 * 429 or throttled → throttle message. `otpSent` serves as the loading flag.
 */
internal class TwoFactorSubmitFlow(
    private val viewModel: AuthViewModel,
    private val token: String,
    private val code: String,
    private val rememberDevice: Boolean,
) {
    suspend fun run() {
        with(viewModel) {
            // otpSent acts as the loading flag and is cleared at the end of both branches.
            otpSent.value = true
            twoFactorErrorMessage.value = null
            appleFailure.value = null
            val deviceInfo = deviceInfoProvider.get()
            // The code is trimmed so surrounding whitespace is not sent along with it.
            val result = authRepository.verifyTwoFactor(
                twoFaToken = token,
                code = code.trim(),
                rememberDevice = rememberDevice,
                deviceId = deviceInfo.deviceId,
            )
            val error = result.exceptionOrNull()
            if (error == null) {
                // A successful result is treated as TokensIssued only. Any other outcome fails the
                // cast.
                val outcome = result.getOrThrow() as LoginOutcome.TokensIssued
                authState.value = outcome.user
                submitting.value = true
                persistLastLoginMethod("email")
                completeLogin(fullscreen = false)
                appleFailure.value = Success(
                    user = outcome.user,
                    message = "Signed in",
                    wasRestored = null,
                    restorationMessage = null,
                )
                otpSent.value = false
            } else {
                val apiException = error as? ApiException
                // Errors that are not ApiException give an empty code, so only the message checks
                // can match.
                val responseCode = apiException?.code.orEmpty()
                val rawMessage = error.message
                // A null message is handled first, so the contains checks below never see null.
                // The 429 status takes priority over codes. Codes compare case-insensitively, but
                // message matches are case-sensitive. Any unmatched message is shown as is.
                val message = when {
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
                    rawMessage.contains("throttled") -> "Too many attempts. Try again in a minute."
                    else -> rawMessage
                }
                twoFactorErrorMessage.value = message
                appleFailure.value = Error(message = message)
                otpSent.value = false
            }
        }
    }
}
