/*
 * Copies the repository's authentication result into the view model's authenticated flag.
 */
package live.vync.features.auth

private suspend fun AuthViewModel.checkAuthStatus() {
    _isAuthenticated.value = authRepository.isAuthenticated()
}
