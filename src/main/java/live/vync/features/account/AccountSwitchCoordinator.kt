package live.vync.features.account

import timber.log.Timber
import reporting.ErrorReporter
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import live.vync.core.account.AccountSwitchResult
import live.vync.core.account.AccountObserver
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.AccountSwitchInProgressMarker
import live.vync.core.account.AccountSwitcher
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.auth.repository.DeviceRepository
import live.social.features.messaging.websocket.VyncGalvatoClient
/**
 * Coordinates the multi-account switch sequence.
 *
 * Delegates the orchestration to [AccountSwitcher]; this class is the DI-facing
 * entry point and owns the switch mutex so two callers cannot interleave.
 *
 * The coordinator wires the FCM token registration into the lambda that
 * `AccountSwitcher` calls during the switch sequence.
 */
@Singleton
class AccountSwitchCoordinator @Inject constructor(
    private val sessionStore: AccountSessionStore,
    private val rosterStore: AccountRosterStore,
    private val sessionLifecycle: AccountObserver,
    private val galvatoClient: VyncGalvatoClient,
    private val authRepository: AuthRepository,
    private val deviceRepository: DeviceRepository,
    private val switchInProgressMarker: AccountSwitchInProgressMarker,
) {
    /**
     * One mutex per singleton instance, so every caller in the process waits here and at most one
     * switch sequence runs at a time.
     */
    private val switchMutex = Mutex()

    /**
     * Run the sequence. Acquires the switch mutex internally so a concurrent
     * caller suspends until the in-flight switch completes.
     */
    suspend fun switchTo(
        accountId: String,
        cylaRaLeaveAction: suspend () -> Unit,
    ): AccountSwitchResult = switchMutex.withLock {
        val switcher = AccountSwitcher(
            sessionStore, rosterStore, sessionLifecycle,
            cylaRaLeaveAction,
            prepareSwitch = { galvatoClient.disconnect() },
            fetchAdoptedUserId = { authRepository.fetchAuthenticatedUserId() },
            onSwitchComplete = {
                // Fetch the current FCM token and register it with the backend;
                // registration still runs with a null token if fetching fails.
                val token = try {
                    FirebaseMessaging.getInstance().token.await()
                } catch (e: kotlinx.coroutines.CancellationException) {
                    // Must come before the generic catch, because CancellationException is itself
                    // an Exception; otherwise a cancelled switch would go on and register a null
                    // token.
                    throw e
                } catch (e: Exception) {
                    Timber.tag(TAG)
                    ErrorReporter.reportFailure()
                    // A failed token fetch is reported but does not abort the switch; registration
                    // then runs with a null token.
                    null
                }
                deviceRepository.registerDevice(token).also { result ->
                    if (result.isSuccess) {
                        Timber.tag(TAG)
                        // getOrThrow cannot throw here because isSuccess was checked just above.
                        result.getOrThrow().id
                        ErrorReporter.reportSuccess()
                    } else {
                        Timber.tag(TAG)
                        ErrorReporter.reportFailure()
                    }
                }
            },
            clock = { System.currentTimeMillis() / 1000 },
        )
        // Mark the switch as in progress while it runs; cleared again in finally.
        switchInProgressMarker.inProgress.set(true)
        // The finally clears the marker on success, failure or cancellation alike. The set happens
        // inside the mutex, so only the current switch toggles it.
        try {
            switcher.switchTo(accountId)
        } finally {
            switchInProgressMarker.inProgress.set(false)
        }
    }

    private companion object {
        const val TAG = "AccountSwitchCoordinator"
    }
}
