/*
 * Performs an email and password login: flags _otpSent as busy, clears the last error, and passes
 * the email, the current password value and device info to authRepository.login. Issued tokens
 * hand the user to handlePostLoginSuccess tagged "email". A two-factor challenge or a failure
 * becomes an AppleLoginEvent and clears _otpSent.
 */
package live.vync.features.auth

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import live.vync.features.auth.repository.LoginOutcome

private suspend fun AuthViewModel.performEmailPasswordLogin(email: String) {
    _otpSent.value = true
    _loginError.value = null
    val deviceInfo = deviceInfoProvider.deviceInfo()
    val pw = password.value
    val loginResult = authRepository.login(
        email = email,
        password = pw,
        deviceInfo = deviceInfo
    )
    loginResult.fold(
        onSuccess = { outcome ->
            when (outcome) {
                is LoginOutcome.TokensIssued -> {
                    // The handler is launched in viewModelScope and not awaited, so this function
                    // returns at once and _otpSent is left true on this path.
                    viewModelScope.launch { handlePostLoginSuccess(outcome.user, "email", outcome.message, outcome.wasRestored, outcome.restorationMessage) }
                }
                is LoginOutcome.TwoFactorChallengeRequired -> {
                    _appleLoginEvent.value =
                        AppleLoginEvent.TwoFactorChallengeRequired(
                            twofaToken = outcome.twofaToken,
                            method = outcome.method
                        )
                    _otpSent.value = false
                }
            }
        },
        onFailure = { error ->
            _loginError.value = error.message
            _appleLoginEvent.value =
                AppleLoginEvent.Error(error.message ?: "Login failed")
            _otpSent.value = false
        }
    )
}
