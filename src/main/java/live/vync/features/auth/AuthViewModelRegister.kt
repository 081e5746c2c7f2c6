/*
 * Checks the entered name, registers the account through the repository with the e-mail, password,
 * name and optional code, then maps the result onto observable state. Loading, error and auth
 * state are reset first, and loading is cleared on every exit path. A success whose message
 * contains "check your email" becomes EmailNotVerified, not Success.
 */
package live.vync.features.auth

import live.vync.features.auth.models.User

internal suspend fun AuthViewModel.register() {
    loading.value = true
    errorMsgFull.value = null
    _authState.value = null

    // Join first and last name, skipping whichever is blank.
    val displayName = (if (firstName.value.isBlank() && lastName.value.isBlank()) {
        ""
    } else if (firstName.value.isBlank()) {
        lastName.value
    } else if (lastName.value.isBlank()) {
        firstName.value
    } else {
        "${firstName.value} ${lastName.value}"
    }).trim()

    // If both name fields are blank or hold only spaces, the name is empty and the call stops
    // here, before any repository request.
    if (displayName.isBlank()) {
        errorMsgFull.value = "Please enter your name"
        loading.value = false
        return
    }

    val result = authRepository.register(
        email = email.value,
        password = password.value,
        username = displayName,
        code = otpCode.value.ifBlank { null },
    )
    result.fold(
        onSuccess = { response ->
            // A message asking to check the e-mail means verification is still pending.
            val isVerificationGate = response.message.contains("check your email")
            if (isVerificationGate) {
                _authState.value = AuthState.EmailNotVerified(email.value)
            } else {
                // On a success that needs no verification, the response message is stored as the
                // token and the user id is left empty.
                _authState.value = AuthState.Success(
                    user = User(
                        id = "",
                        name = displayName,
                        email = email.value,
                    ),
                    token = response.message,
                )
            }
            loading.value = false
        },
        onFailure = { e ->
            val message = e.message ?: "Registration failed. Please try again."
            errorMsgFull.value = message
            _authState.value = AuthState.Error(message)
            loading.value = false
        },
    )
}
