package live.vync.features.auth

import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber
import reporting.ErrorReporter

/**
 * Stores the pending invite code, or clears it when the code is empty.
 */
private suspend fun AuthViewModel.persistInviteCode(code: String) {
    try {
        if (code.isEmpty()) pendingInviteStore.clear() else pendingInviteStore.store(code)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Storage failures stop here; the exception never reaches the caller.
        Timber.tag("AuthViewModel")
        ErrorReporter.report(e)
    }
}
