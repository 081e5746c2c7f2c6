package live.vync.features.auth

import kotlinx.coroutines.flow.first

/**
 * Load remembered credentials and last login method.
 * Note: We only prefill the email, never the password.
 */
private suspend fun AuthViewModel.loadRememberedCredentials() {
    // Collect the first value from the reactive flows
    val rememberedEmail = storageManager.getStringFlow("remembered_email").first()
    val rememberMeValue = storageManager.getStringFlow("remember_me").first()
    val loginMethod = storageManager.getStringFlow("last_login_method").first()

    // Any stored value other than exactly "true", including null, means not remembered.
    val isRemembered = rememberMeValue == "true"

    _rememberMe.value = isRemembered
    _lastLoginMethod.value = loginMethod

    // Prefill only when remember-me is on and a nonempty email exists.
    if (isRemembered && !rememberedEmail.isNullOrEmpty()) {
        _email.value = rememberedEmail
    }
}
