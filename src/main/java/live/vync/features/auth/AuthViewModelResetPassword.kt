/*
 * Checks a new password locally, then asks the repository to reset it with the e-mail and OTP, and
 * publishes the outcome as auth state. The password must equal confirmPassword and have at least 8
 * characters. If either check fails, an error is set and the function returns before any request.
 * On success, both password fields are cleared.
 */
package live.vync.features.auth

import live.vync.features.auth.models.User

internal suspend fun AuthViewModel.resetPassword(email: String, otp: String, newPassword: String) {
    val loadingRef = loading
    val stateRef = _authState
    val errorRef = errorMsgFull

    loadingRef.value = true
    errorRef.value = null
    stateRef.value = null

    // The check uses the newPassword argument and the confirmPassword field, not the password
    // field.
    if (newPassword != confirmPassword.value) {
        errorRef.value = "Passwords do not match"
        loadingRef.value = false
        return
    }
    if (newPassword.length < 8) {
        errorRef.value = "Password must be at least 8 characters"
        loadingRef.value = false
        return
    }

    authRepository.resetPassword(email, otp, newPassword).fold(
        onSuccess = { response ->
            stateRef.value = AuthState.Success(
                user = User(id = "", email = email),
                token = "Password reset successfully",
            )
            password.value = ""
            confirmPassword.value = ""
            loadingRef.value = false
        },
        onFailure = { e ->
            val msg = e.message ?: "Failed to reset password"
            errorRef.value = msg
            stateRef.value = AuthState.Error(e.message ?: "Failed to reset password")
            loadingRef.value = false
        },
    )
}
