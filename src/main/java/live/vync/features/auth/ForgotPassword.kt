/*
 * Requests a password reset for the current email, then either sets a confirmation event or an
 * error message.
 */
package live.vync.features.auth

private suspend fun AuthViewModel.forgotPassword() {
    _isLoading.value = true
    _authError.value = null

    // Loading is cleared on both paths, so the UI never stays stuck in a loading state.
    authRepository.forgotPassword(_email.value).fold(
        onSuccess = { response ->
            _authEvent.value = AuthenticationMessage("Password reset email sent. Please check your inbox.")
            _isLoading.value = false
        },
        onFailure = { error ->
            _authError.value = error.message ?: "Failed to send reset email"
            _isLoading.value = false
        }
    )
}
