/*
 * Suspending AuthViewModel extension with no parameters, whose body changes no state.
 */
package live.vync.features.auth

private suspend fun AuthViewModel.performSendEmailLoginOtp() {
}
