/*
 * Suspends while collecting Apple auth callbacks, routing each to token exchange.
 */
package live.vync.features.auth

private suspend fun AuthViewModel.observeAppleCallbacks() {
    appleAuthManager.appleAuthCallbacks.collect { event ->
        exchangeAppleToken(event)
    }
}
