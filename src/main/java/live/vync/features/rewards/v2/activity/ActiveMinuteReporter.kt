package live.vync.features.rewards.v2.activity

import androidx.lifecycle.ProcessLifecycleOwner
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import live.vync.core.account.AccountRosterStore
import live.vync.core.config.RemoteConfigService
import live.vync.core.network.NetworkSuccess
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.rewards.v2.RewardsV2Repository

/**
 * Process-scoped one-minute foreground heartbeat for the rewards active-minute counter.
 *
 * While the app is in the foreground and reporting is enabled, it reports an active minute every minute for
 * the active identity, until that identity's daily target is met for the current IST day.
 */
@Singleton
class ActiveMinuteReporter @Inject constructor(
    private val rewardsRepository: RewardsV2Repository,
    remoteConfig: Provider<RemoteConfigService>,
    authRepo: Provider<AuthRepository>,
    rosterStore: Provider<AccountRosterStore>,
    @Named("ApplicationScope") private val appScope: CoroutineScope,
) {

    /** Identity and IST day whose target has been met (to skip further reports for that day). */
    @Volatile private var lastReported: Pair<String, LocalDate>? = null

    /** Whether the heartbeat should run, from the remote config. */
    private val configProvider: () -> Flow<Boolean> = {
        remoteConfig.get().rewardsV2Flow
    }
    /**
     * The signed-in user id, which is the roster's active account (AuthRepository.currentUserId
     * streams the same value); null means no identity, so the tick does nothing.
     */
    private val activeSessionProvider: () -> String? = {
        rosterStore.get().activeId.value
    }
    private val clock: Clock = Clock.systemUTC()

    private var foregroundJob: Job? = null
    private var lifecycleObserver: ActiveMinuteLifecycleObserver? = null

    /** Set by [markForeground]; consumed by the next [tick]. */
    private val foregroundPending = AtomicBoolean(false)

    /**
     * One heartbeat attempt. Reports `active=true` only if a foreground signal was set since the last tick and
     * an identity is active, at most until that identity's daily target is met. Failures are swallowed so the
     * next tick retries.
     */
    suspend fun tick() {
        // The pending flag is consumed on every tick, even when no identity is active.
        val wasForeground = foregroundPending.getAndSet(false)
        val stateId = activeSessionProvider() ?: return
        // A minute with no markForeground since the previous tick is not reported.
        if (!wasForeground) return
        // The day rolls over at IST midnight (UTC+5:30), e.g. 19:00 UTC is already 00:30 of the
        // next IST day.
        val today = clock.instant().atZone(KOLKATA_ZONE).toLocalDate()
        val pair = Pair(stateId, today)
        // Skip if we've already reported for this identity+day.
        if (lastReported == pair) return
        try {
            val result = rewardsRepository.activityMinute(true)
            // Non-success results leave lastReported unchanged, so the next tick reports again.
            if (result is NetworkSuccess) {
                val d = result.data
                // Target met: stop reporting for this identity until the day changes.
                if (d.activeMinutes >= d.target) lastReported = pair
            }
        } catch (ce: CancellationException) {
            // Rethrown so that onBackground and collectLatest can stop the loop; the catch below
            // would otherwise swallow the cancellation.
            throw ce
        } catch (e: Exception) {
            /* best effort — ignore, retry on the next heartbeat */
        }
    }

    /** Marks the app as active so the next [tick] sends a report. */
    fun markForeground() {
        foregroundPending.set(true)
    }

    /** Registers the process lifecycle observer once; later calls do nothing. */
    fun startObserving() {
        if (lifecycleObserver != null) return
        val observer = ActiveMinuteLifecycleObserver(this)
        lifecycleObserver = observer
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    /**
     * Starts the foreground loop: while reporting is enabled, tick once a minute, the first tick one minute
     * after it is enabled. A change of the flag restarts the loop.
     */
    fun onForeground() {
        // Cancels any previous loop so repeated calls never leave two loops ticking.
        foregroundJob?.cancel()
        foregroundJob = appScope.launch {
            // collectLatest cancels the running loop whenever the flag emits again, so disabling
            // stops ticks even mid-delay.
            configProvider().collectLatest { enabled ->
                if (!enabled) return@collectLatest
                // The first tick comes a full minute after the loop starts, so a foreground stint
                // shorter than a minute sends nothing.
                delay(60_000L)
                while (true) {
                    tick()
                    delay(60_000L)
                }
            }
        }
    }

    /** Stops the foreground loop. */
    fun onBackground() {
        // A pending foreground flag stays set until the next tick consumes it.
        foregroundJob?.cancel()
        foregroundJob = null
    }

    companion object {
        private val KOLKATA_ZONE: ZoneId = ZoneId.of("Asia/Kolkata")
    }
}
