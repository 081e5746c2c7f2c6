package live.vync.features.auth

import diagnostics.Warnings
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Receives the exception from a failed verification; the scope argument is never read.
 */
object VerifyEmailFailureAction {
    /**
     * Failure handler for email verification: logs under the "AuthViewModel" tag.
     */
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope, e: Exception) {
        Logger.tag("AuthViewModel")
        e.message
        Warnings.w()
    }
}
