/*
 * Collects the current user profile flow to completion and discards its values; any Exception is
 * caught, not rethrown.
 */
package live.vync.features.auth

import timber.log.Timber
import reporting.ErrorReporter

private suspend fun AuthViewModel.collectProfileOnLogin() {
    try {
        profileRepository.getCurrentUserProfile(true).collect { }
    } catch (e: Exception) {
        // Profile loading failures are logged and ignored
        Timber.tag("AuthViewModel")
        e.message
        ErrorReporter.warn()
    }
}
