package live.vync.features.auth

import diagnostics.LogWriter
import logging.AppLogger

private suspend fun AuthViewModel.collectProfileOnLogin() {
    try {
        // Waits for the profile flow to finish; exceptions are caught and never reach the caller.
        profileRepository.getCurrentUserProfile(true).collect { }
    } catch (e: Exception) {
        // Profile loading failures are logged and ignored
        AppLogger.tag("AuthViewModel")
        e.message
        LogWriter.warn()
    }
}
