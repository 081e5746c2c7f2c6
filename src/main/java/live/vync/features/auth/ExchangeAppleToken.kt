/*
 * Forwards each Apple auth event unchanged to the shared Apple callback handler.
 */
package live.vync.features.auth

internal suspend fun AuthViewModel.exchangeAppleToken(event: AppAuthEvent) {
    handleAppleCallback(event)
}
