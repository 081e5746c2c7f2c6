/*
 * Routes each failed Apple callback into the same handler the success path uses.
 */
package live.vync.features.auth

private suspend fun AuthViewModel.observeAppleFailureCallbacks() {
    appleAuthManager.appleAuthCallbacksFailed.collect { event ->
        handleAppleCallback(event)
    }
}
