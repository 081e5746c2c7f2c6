package live.vync.features.cylara.game.ludo.realtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.cylara.game.api.SubscriptionTokenRequest
import live.vync.features.cylara.game.ludo.api.LudoApi
import live.vync.features.cylara.game.ludo.api.LudoCommand
import store.LudoStateStore
import timber.log.Timber

/**
 * Ludo realtime client. Commands are submitted over REST, publications from the realtime
 * connection are forwarded to [store], and lobby / snapshot fetches keep [store] in sync
 * whenever it asks for them.
 */
class LudoRealtime(
    private val scope: CoroutineScope,
    private val realtime: RealtimeConnection,
    private val api: LudoApi,
    private val roomId: String,
    val store: LudoStateStore,
) {

    /**
     * These flags keep at most one fetch loop of each kind running. They are reset in finally, so
     * a failed or cancelled loop lets the next true value start a new one.
     */
    private var snapshotInFlight = false
    private var bootstrapInFlight = false
    private val jobs = mutableListOf<Job>()

    fun start() {
        // The token provider returns null on an API error or an empty result. The log falls back
        // to the cause's message when the error has none.
        realtime.connect { channel ->
            when (val result = RetrofitCalls.safeCall { api.subscriptionToken(SubscriptionTokenRequest(channel)) }) {
                is NetworkSuccess -> result.data.token
                is ApiError2 -> {
                    Timber.tag(TAG).w(
                        "subscription token failed: channel=%s code=%s message=%s",
                        channel,
                        result.code,
                        result.message ?: result.cause.message,
                    )
                    null
                }
                EmptyResult -> null
            }
        }
        bindPublications()
        bindNeedsSnapshot()
        bindNeedsBootstrap()
        bindPhase()
    }

    fun stop() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    suspend fun submitCommand(command: LudoCommand) = withContext(Dispatchers.IO) {
        val result = trySubmit(command, store.version.value)
        // 409: the command was built against a stale version; refresh the snapshot and retry once
        if (result !is ApiError2 || result.code != 409) {
            return@withContext result
        }
        // The retry uses whatever version the store holds afterwards, even if the snapshot fetch
        // failed. A second 409 is returned to the caller.
        val version = fetchAndApplySnapshotOnce()
        trySubmit(command, version)
    }

    private suspend fun trySubmit(command: LudoCommand, version: Long) =
        RetrofitCalls.safeCall { api.submitCommand(roomId, command.toRequest(version)) }

    /**
     * This returns the store's version whether or not a snapshot was applied.
     */
    private suspend fun fetchAndApplySnapshotOnce(): Long {
        val result = RetrofitCalls.safeCall { api.snapshot(roomId) }
        if (result is NetworkSuccess) {
            store.applySnapshot(result.data)
        }
        return store.version.value
    }

    private suspend fun runBootstrapFetchLoop() {
        // The flag is rechecked after each apply because one lobby may not clear it. The first
        // non-success response ends the loop.
        while (store.needsBootstrap.value) {
            val result = RetrofitCalls.safeCall { api.lobby(roomId) }
            if (result !is NetworkSuccess) return
            store.applyLobby(result.data)
        }
    }

    private suspend fun runSnapshotFetchLoop() {
        // This loops until the store clears needsSnapshot, and exits on the first failed fetch.
        while (store.needsSnapshot.value) {
            val result = RetrofitCalls.safeCall { api.snapshot(roomId) }
            if (result !is NetworkSuccess) return
            store.applySnapshot(result.data)
        }
    }

    private fun checkBootstrap() {
        if (bootstrapInFlight) return
        bootstrapInFlight = true
        jobs += scope.launch {
            try {
                runBootstrapFetchLoop()
            } finally {
                bootstrapInFlight = false
            }
        }
    }

    private fun checkSnapshot() {
        if (snapshotInFlight) return
        snapshotInFlight = true
        jobs += scope.launch {
            try {
                runSnapshotFetchLoop()
            } finally {
                snapshotInFlight = false
            }
        }
    }

    private fun bindNeedsBootstrap() {
        jobs += scope.launch {
            store.needsBootstrap.collect { needed -> if (needed) checkBootstrap() }
        }
    }

    private fun bindNeedsSnapshot() {
        jobs += scope.launch {
            store.needsSnapshot.collect { needed -> if (needed) checkSnapshot() }
        }
    }

    private fun bindPhase() {
        jobs += scope.launch {
            // Teardown waits until no snapshot is pending, so a pending snapshot is applied before
            // the game-over stop.
            combine(store.phase, store.needsSnapshot) { phase, needsSnapshot -> phase to needsSnapshot }
                .collect { (phase, needsSnapshot) ->
                    if (!needsSnapshot && phase.isGameOver) teardownIfGameOver()
                }
        }
    }

    private fun bindPublications() {
        jobs += scope.launch {
            realtime.publications.collect { publication -> store.applyPublication(publication) }
        }
    }

    private fun teardownIfGameOver() {
        jobs += scope.launch {
            delay(GAME_OVER_TEARDOWN_DELAY_MS)
            Timber.tag(TAG).i("game over, tearing down after %d ms", GAME_OVER_TEARDOWN_DELAY_MS)
            // stop() also cancels this job, since it is in jobs, so it must be the last step.
            stop()
        }
    }

    private companion object {
        const val TAG = "LudoRealtime"
        const val GAME_OVER_TEARDOWN_DELAY_MS = 10000L
    }
}
