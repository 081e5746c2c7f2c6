/*
 * Finishes a successful login by marking the session authenticated, storing the user, saving or
 * clearing the remember-me email, and recording the method. It then loads the profile, completes
 * the login and emits a success event. Profile-load exceptions are caught, so completeLogin and
 * the success event still follow.
 */
package live.vync.features.auth

import timber.log.Timber
import reporting.ErrorReporter
import live.vync.features.auth.models.User
private suspend fun AuthViewModel.handlePostLoginSuccess(
    authUser: User,
    method: String,
    emailValue: String,
    rememberedEmailFlag: Boolean?,
    tokenValue: String
) {
    _isAuthenticated.value = true

    _currentUser.value = authUser


    // Remember Me: store the email preference
    if (_rememberMe.value) {
        val emailToSave = _identifier.value.ifEmpty { _email.value }
        storageManager.saveStringToStore("remembered_email", emailToSave)
        storageManager.saveStringToStore("remember_me", "true")
    } else {
        storageManager.saveStringToStore("remember_me", "false")
        // The remembered-credentials loader treats an empty string as nothing to prefill.
        storageManager.saveStringToStore("remembered_email", "")
    }

    persistLastLoginMethod(method)

    // Collect user profile
    try {
        profileRepository.getCurrentUserProfile(true).collect { }
    } catch (e: Exception) {
        // Profile loading failures are logged and ignored
        Timber.tag("AuthViewModel")
        e.message
        ErrorReporter.warn()
    }

    completeLogin(false)

    _authEvent.value = AuthenticationSuccess(authUser, emailValue, rememberedEmailFlag, tokenValue)
    _isLoading.value = false
}
