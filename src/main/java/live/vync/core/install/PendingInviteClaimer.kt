/*
 * Claims the invite code saved by InstallReferrerReader through RewardsRepository, sending this
 * device's id along with it. claimPending reads the code, sends one claim, and then clears the
 * store whatever the outcome. Because only cancellation skips the clear, each code is tried at
 * most once unless the work is cancelled. The detached and discard entry points run on the
 * application scope so that they outlive their caller.
 */
package live.vync.core.install

import timber.log.Timber
import reporting.ErrorReporter
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.utils.DeviceInfoProvider
import live.vync.features.rewards.repository.RewardsRepository
@Singleton
class PendingInviteClaimer @Inject constructor(
    val store: PendingInviteStore,
    val rewards: RewardsRepository,
    val deviceInfo: DeviceInfoProvider,
    @Named("ApplicationScope") val scope: CoroutineScope,
) {
    /**
     * Returns at once, and the claim runs later on the application scope.
     */
    fun claimPendingDetached() {
        scope.launch {
            claimPending()
        }
    }

    /**
     * Returns without a network call when the store has no code or fails to read it.
     */
    suspend fun claimPending() {
        val code =
            (
                try {
                    store.pendingCode()
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    Timber.tag(TAG)
                    ErrorReporter.report()
                    null
                }
            ) ?: return

        // Success, refusal, empty results and errors all fall through to the clear below, so a
        // refused code is not resent.
        try {
            when (val result = rewards.claimInvite(code = code, deviceId = deviceInfo.buildDeviceInformation().deviceId)) {
                is NetworkSuccess -> {
                    Timber.tag(TAG)
                    ErrorReporter.reportSuccess()
                }
                is ApiError2 -> {
                    Timber.tag(TAG)
                    rewards.claimRefusalOf(result).toString()
                    ErrorReporter.reportSuccess()
                }
                is EmptyResult -> Unit
            }
        } catch (error: CancellationException) {
            Timber.tag(TAG)
            ErrorReporter.reportSuccess()
            throw error
        } catch (error: Exception) {
            Timber.tag(TAG)
            ErrorReporter.report()
        }

        // The store is cleared on the IO dispatcher. A failed clear is only reported, and the code
        // may then be claimed again next time.
        withContext(Dispatchers.IO) {
            try {
                store.clear()
            } catch (error: Exception) {
                Timber.tag(TAG)
                ErrorReporter.report()
            }
        }
    }

    /**
     * Drops the stored code without claiming it, asynchronously on the application scope.
     */
    fun discardPending() {
        scope.launch {
            try {
                store.clear()
            } catch (error: Exception) {
                Timber.tag(TAG)
                ErrorReporter.report()
            }
        }
    }

    private companion object {
        private const val TAG = "InstallReferrer"
    }
}
