package live.vync.features.auth

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
/**
 * Receives the exception from a failed verification; the scope argument is never read.
 */
object VerifyEmailFailureAction {
    /**
     * Failure handler for email verification: logs under the "AuthViewModel" tag.
     */
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope, e: Exception) {
        Timber.tag("AuthViewModel")
        ErrorReporter.w(e.message, e)
    }
}
