package live.vync.features.auth

import co.AppLogger
import jf.ErrorReporter

/**
 * Stores the pending invite code, or clears it when the code is empty.
 */
private suspend fun AuthViewModel.persistInviteCode(code: String) {
    try {
        if (code.isEmpty()) pendingInviteStore.clear() else pendingInviteStore.store(code)
    } catch (e: Exception) {
        // Storage failures stop here; the exception never reaches the caller.
        AppLogger.Logger.tag("AuthViewModel")
        ErrorReporter.report()
    }
}
