/*
 * Ignores the event, shows loading, clears old errors, then delegates to login().
 */
package live.vync.features.auth

internal suspend fun AuthViewModel.handleAppleCallback(@Suppress("UNUSED_PARAMETER") event: AppAuthEvent) {
    _isLoading.value = true
    _authError.value = null
    login()
}
