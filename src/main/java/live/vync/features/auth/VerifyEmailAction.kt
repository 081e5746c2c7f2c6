package live.vync.features.auth

import kotlinx.coroutines.CoroutineScope

/**
 * Runs as a function call; the scope argument is never read.
 */
object VerifyEmailAction {
    /**
     * Email verification work launched by AuthViewModel.verifyEmail.
     */
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope) {
    }
}
