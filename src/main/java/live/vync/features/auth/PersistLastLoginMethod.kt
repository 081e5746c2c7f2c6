package live.vync.features.auth

/**
 * Persists the last used login method.
 */
private suspend fun AuthViewModel.persistLastLoginMethod(method: String) {
    // Written under a fixed key, so each call replaces the previously saved method.
    storageManager.saveStringToStore("last_login_method", method)
}
