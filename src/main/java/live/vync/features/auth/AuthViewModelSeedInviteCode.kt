/*
 * Fills a blank inviteCode from the stored pending invite code without overwriting user input, and
 * only logs errors other than cancellation.
 */
package live.vync.features.auth

import timber.log.Timber
import java.util.concurrent.CancellationException
internal suspend fun AuthViewModel.seedInviteCode() {
    try {
        // The collection suspends until the code flow completes or the caller is cancelled.
        pendingInviteStore.code.collect { storedCode ->
            if (storedCode != null && inviteCode.value.isBlank()) {
                inviteCode.value = storedCode
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.tag("AuthViewModel").e("seedInviteCode: failed")
    }
}
