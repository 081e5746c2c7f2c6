/*
 * Clears the resend flag and shows a fixed not-available error.
 */
package live.vync.features.auth

internal suspend fun AuthViewModel.resendVerification() {
    resendSuccess.value = false
    errorMsgFull.value = "Verification email resend is not available yet. Please contact support."
}
