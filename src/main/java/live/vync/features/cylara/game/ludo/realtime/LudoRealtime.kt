package live.vync.features.cylara.game.ludo.realtime

import timber.log.Timber
import kotlinx.serialization.SerializationException
import game.store.GameEnded
import game.store.GameIdle
import game.store.GamePlaying
import game.store.GameReady
import game.store.GameWaiting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.cylara.game.api.SubscriptionTokenRequest
import live.vync.features.cylara.game.ludo.api.LudoApi
import live.vync.features.cylara.game.ludo.api.LudoCommand
import live.social.features.messaging.websocket.VyncGalvatoClient
import app.ludo.LudoStore

/**
 * Single-room Ludo realtime handler that binds Galvato pub/sub to
 * [LudoStore] state.
 *
 * Lifecycle:
 *   val realtime = LudoRealtime(roomId, userId, galvato, api, scope)
 *   realtime.start()
 *   ...
 *   realtime.submitCommand(command)
 *   ...
 *   realtime.tearDown()
 *
 * Internals:
 *   - 4 long-lived collectors (publicationsJob, needsSnapshotJob,
 *     needsBootstrapJob, phaseJob).
 *   - "torn down" latch prevents double-cancellation and prevents
 *     stale emissions from re-spinning subscriptions.
 */
public class LudoRealtime(
    public val roomId: String,
    public val userId: String,
    private val galvato: VyncGalvatoClient,
    private val api: LudoApi,
    internal val scope: CoroutineScope,
) {

    /** The state machine + UI snapshot holder. */
    public val state: LudoStore = LudoStore(userId)

    /** True after [tearDown] runs. */
    internal var tornDown: Boolean = false

    /** Subscription strings. */
    public val roomChannel: String = "game:room_$roomId"
    public val userChannel: String = "game:user_$userId"

    private var publicationsJob: Job? = null
    private var needsSnapshotJob: Job? = null
    private var needsBootstrapJob: Job? = null
    private var phaseJob: Job? = null
    private var registeredTokenProvider: Any? = null

    /**
     * Most-recent hard failure of the bootstrap fetch loop, set once
     * the failure has repeated a few times. `null` when the store is
     * healthy; reset to `null` on a successful bootstrap.
     */
    private val lastError = kotlinx.coroutines.flow.MutableStateFlow<BootstrapFailure?>(null)

    /**
     * Public read-only view over [lastError].
     */
    public val errorFlow: kotlinx.coroutines.flow.StateFlow<BootstrapFailure?> =
        lastError.asStateFlow()

    /** Job started on phase changes; cancelled on the next change and on tear-down. */
    internal var extraJob: Job? = null

    /** Guards against running the snapshot fetch loop twice at once. */
    internal var snapshotCheckStarted: Boolean = false

    /** Guards against running the bootstrap fetch loop twice at once. */
    internal var bootstrapCheckStarted: Boolean = false

    /**
     * Cheap structural guard: 32 lowercase hex chars. We only log on
     * miss; we don't refuse the connection.
     */
    public val isRoomIdValid: Boolean =
        roomId.length == 32 && roomId.all { it in '0'..'9' || it in 'a'..'f' }

    init {
        if (!isRoomIdValid) {
            // A malformed id is only logged and never rejected.
            Timber.tag(LOG_TAG).w("room_id failed structural UUID check: %s", roomId)
        }
    }

    /**
     * Subscribe to the game channels + request the initial bootstrap.
     * Idempotent — calling twice is a no-op after the first.
     */
    public fun start() {
        if (tornDown) return
        // A non-null publicationsJob marks an earlier start. After tearDown it is null again, and
        // the check above prevents a restart.
        if (publicationsJob != null) return

        // Token provider for every channel with the game prefix.
        synchronized(galvato.lock) {
            // One provider keyed by the "game:" prefix serves both channels below. It is written
            // under the client's lock because the map is shared.
            // The provider returns null on an API error or an empty result. The log falls back
            // to the cause's message when the error has none.
            galvato.tokenProviders["game:"] = { channel ->
                when (val result = safeApiCall { api.subscriptionToken(SubscriptionTokenRequest(channel)) }) {
                    is NetworkSuccess -> result.data.token
                    is ApiError2 -> {
                        Timber.tag(LOG_TAG).w(
                            "subscription token failed: channel=%s code=%s message=%s",
                            channel,
                            result.errorCode,
                            result.message ?: result.cause.message,
                        )
                        null
                    }
                    else -> null
                }
            }
            registeredTokenProvider = galvato.tokenProviders["game:"]
        }

        // Subscribe.
        galvato.subscribe(roomChannel)
        galvato.subscribe(userChannel)

        publicationsJob = bindPublications()
        needsSnapshotJob = bindNeedsSnapshot()
        needsBootstrapJob = bindNeedsBootstrap()
        phaseJob = bindPhase()

        // Ask for the lobby bootstrap.
        state.checkThread()
        state.needsBootstrapHolder.value = true
    }

    /**
     * Submit a user-driven command. Runs on the scope's context without
     * its [Job], so the request isn't tied to the scope's lifetime.
     * Returns a failure right away once torn down.
     */
    public suspend fun submitCommand(command: LudoCommand): BaseResult<Unit> {
        if (tornDown) return ApiError2(IllegalStateException("LudoRealtime is torn down"))
        // Only the scope's Job is removed, so the caller's own Job still applies: cancelling the
        // calling coroutine cancels the request, while cancelling the scope or calling tearDown
        // does not.
        return withContext(scope.coroutineContext.minusKey(Job)) {
            trySubmit(command, state.versionHolder.value)
        }
    }

    /**
     * Fully tear down. Cancels every job the realtime started + unsubscribes
     * from both channels. Safe to call multiple times.
     */
    public fun tearDown() {
        if (tornDown) return
        // The latch is set before cancelling, so running fetch loops see it at their next check
        // and stop.
        tornDown = true
        extraJob?.cancel(); extraJob = null
        publicationsJob?.cancel(); publicationsJob = null
        needsSnapshotJob?.cancel(); needsSnapshotJob = null
        needsBootstrapJob?.cancel(); needsBootstrapJob = null
        phaseJob?.cancel(); phaseJob = null

        galvato.unsubscribe(roomChannel)
        galvato.unsubscribe(userChannel)

        synchronized(galvato.lock) {
            // Only the provider this instance registered is removed; a newer one stays.
            if (registeredTokenProvider != null && galvato.tokenProviders["game:"] === registeredTokenProvider) {
                galvato.tokenProviders.remove("game:")
            }
            registeredTokenProvider = null
        }
    }

    private fun bindPublications(): Job = scope.launch {
        // The client's game stream is shared; the collector passes only this room's and this
        // user's channels to the store.
        galvato.gameEvent.collect(LudoRealtimeCollector(this@LudoRealtime, 3))
    }

    private fun bindNeedsSnapshot(): Job = scope.launch {
        state.loadingHolder.collect(LudoRealtimeCollector(this@LudoRealtime, 1))
    }

    private fun bindNeedsBootstrap(): Job = scope.launch {
        state.needsBootstrapHolder.collect(LudoRealtimeCollector(this@LudoRealtime, 0))
    }

    private fun bindPhase(): Job = scope.launch {
        state.stateHolder.collect { phase ->
            extraJob?.cancel()
            // At most one one-shot snapshot fetch runs at a time, only while playing. It is
            // cancelled on every phase change and on tearDown.
            extraJob = if (phase is GamePlaying) scope.launch { fetchAndApplySnapshotOnce() } else null
        }
    }

    /** Fetches one snapshot, applies it on success and returns the store's current UI state. */
    private suspend fun fetchAndApplySnapshotOnce() = run {
        // The lobby generation is read before the request, so a snapshot fetched for a lobby that
        // was replaced meanwhile is dropped.
        val generation = state.seatIndexHolder.value
        val result = safeApiCall { api.snapshot(roomId) }
        if (result is NetworkSuccess) {
            state.applySnapshot(result.data, generation)
        }
        state.stateHolder.value
    }

    /**
     * Fetches the lobby snapshot while a bootstrap is needed, retrying
     * every 500 ms and giving up after [MAX_BOOTSTRAP_ATTEMPTS] failures.
     */
    internal suspend fun runBootstrapFetchLoop() {
        var attempt = 0
        // Success sets needsBootstrapState to false, so one success normally ends the loop unless
        // something raises the flag again.
        while (!tornDown && state.needsBootstrapHolder.value) {
            val result = safeApiCall { api.lobby(roomId) }
            if (result is NetworkSuccess) {
                lastError.value = null
                val snapshot = result.data
                state.checkThread()
                state.needsBootstrapHolder.value = false
                state.rosterHolder.value = snapshot.roster
                state.lobbySeqHolder.value = snapshot.seq
                val standing = snapshot.you
                // A negative seat means no seat and is stored as null.
                state.seatHolder.value = if (standing.seated && standing.seat >= 0) standing.seat else null
                // A bootstrap discards pending moves and the last dice, because the fetched lobby
                // state replaces them.
                state.pendingHolder.value = null
                state.membersHolder.value = emptyMap()
                // Map the lobby phase (by declaration order) onto the game phase.
                when (snapshot.roster.phase.ordinal) {
                    0 -> state.stateHolder.value = GameIdle
                    1, 2 -> state.stateHolder.value = GameReady
                    3 -> {
                        state.stateHolder.value = GamePlaying
                        // Entering play without a board raises the snapshot flag, which the
                        // needsSnapshot collector turns into a fetch loop.
                        if (state.snapshotHolder.value == null) {
                            state.loadingHolder.value = true
                        }
                    }
                    // A result (GameWaiting) already in the store is kept, so a late lobby fetch cannot
                    // replace a detailed result with the generic "finished" state.
                    4 -> if (state.stateHolder.value !is GameWaiting) {
                        state.stateHolder.value = GameEnded("finished")
                        if (state.snapshotHolder.value == null) {
                            state.loadingHolder.value = true
                        }
                    }
                    5 -> state.stateHolder.value = GameReady
                    else -> throw NoWhenBranchMatchedException()
                }
                attempt = 0
            } else if (result is ApiError2) {
                attempt++
                val message = result.message
                Timber.tag(LOG_TAG).w(
                    "bootstrap fetch failed (attempt %d, status %s, code %s): %s",
                    attempt,
                    result.httpStatus?.toString() ?: "none",
                    result.errorCode ?: "none",
                    message ?: result.cause.message ?: "no message",
                )
                // Surface the failure once it has repeated a few times.
                if (attempt >= 3) {
                    // From the third consecutive failure on, errorFlow reports it. Giving up at
                    // MAX_BOOTSTRAP_ATTEMPTS leaves this value set; only a later success clears
                    // it.
                    lastError.value = BootstrapFailure(attempt, result.httpStatus, message ?: result.cause.message)
                }
                // Clearing the flag ends the loop and lets the collector wait for the next true
                // emission instead of retrying forever.
                if (attempt >= MAX_BOOTSTRAP_ATTEMPTS) {
                    state.checkThread()
                    state.needsBootstrapHolder.value = false
                    return
                }
            }
            if (!tornDown && state.needsBootstrapHolder.value) {
                // The wait is skipped when the flag was cleared, so a success returns without the
                // 500 ms delay.
                delay(500)
            }
        }
    }

    /**
     * Fetches snapshots while one is needed, retrying every 500 ms.
     * Only decode failures count against [MAX_SNAPSHOT_ATTEMPTS]; other
     * failures reset the count.
     */
    internal suspend fun runSnapshotFetchLoop() {
        var attempt = 0
        while (!tornDown && state.loadingHolder.value) {
            // The generation is read before each fetch, for the same reason as in the one-shot
            // fetch.
            val generation = state.seatIndexHolder.value
            val result = safeApiCall { api.snapshot(roomId) }
            when (result) {
                is NetworkSuccess -> {
                    state.applySnapshot(result.data, generation)
                    attempt = 0
                }
                is ApiError2 -> {
                    // The whole cause chain is walked, so a decode failure wrapped by the network
                    // layer still counts. Any other failure resets the count, so non-decode errors
                    // keep retrying every 500 ms while a snapshot is needed.
                    if (generateSequence(result.cause) { it.cause }.any { it is SerializationException }) {
                        attempt++
                        Timber.tag(LOG_TAG).w("snapshot decode failed (attempt %d)", attempt)
                        if (attempt >= MAX_SNAPSHOT_ATTEMPTS) {
                            Timber.tag(LOG_TAG).e("snapshot decode failed %d times; giving up", attempt)
                            state.checkThread()
                            state.loadingHolder.value = false
                            return
                        }
                    } else {
                        attempt = 0
                    }
                }
                // An empty result neither counts against the budget nor resets it.
                is EmptyResult -> Unit
            }
            if (!tornDown && state.loadingHolder.value) {
                delay(500)
            }
        }
    }

    private suspend fun trySubmit(command: LudoCommand, lastSeq: Long): BaseResult<Unit> {
        val result = safeApiCall { api.submitCommand(roomId, command.toRequest(lastSeq)) }
        return when (result) {
            is NetworkSuccess -> NetworkSuccess(Unit)
            is ApiError2 -> result
            is EmptyResult -> EmptyResult
        }
    }

    public companion object {
        private const val LOG_TAG: String = "LudoRealtime"

        /** Retry budget for the initial bootstrap fetch. */
        private const val MAX_BOOTSTRAP_ATTEMPTS: Int = 10

        /**
         * Retry budget for consecutive decode failures of a snapshot
         * fetch. After this budget exhausts, we halt + log instead of
         * looping forever.
         */
        private const val MAX_SNAPSHOT_ATTEMPTS: Int = 5
    }
}

/** The collector's bootstrap check: runs the lobby fetch loop once, then lets the next request in. */
internal fun checkBootstrap(realtime: LudoRealtime): suspend CoroutineScope.() -> Unit = {
    try {
        realtime.runBootstrapFetchLoop()
    } finally {
        realtime.bootstrapCheckStarted = false
    }
}

/** The collector's snapshot check: runs the snapshot fetch loop once, then lets the next request in. */
internal fun checkSnapshot(realtime: LudoRealtime): suspend CoroutineScope.() -> Unit = {
    try {
        realtime.runSnapshotFetchLoop()
    } finally {
        realtime.snapshotCheckStarted = false
    }
}

/** Keeps the finished game's channels while its scoreboard shows, then tears the realtime down. */
internal fun teardownIfGameOver(realtime: LudoRealtime): suspend CoroutineScope.() -> Unit = {
    delay(SCOREBOARD_HOLD_MS)
    realtime.extraJob = null
    realtime.tearDown()
}

private const val SCOREBOARD_HOLD_MS = 30_000L
