package live.vync.features.livestream.battle.away

import timber.log.Timber
import reporting.ErrorReporter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.features.livestream.battle.api.AwayTokenDto
import live.vync.features.livestream.battle.data.BattleDataTag
import live.vync.features.livestream.battle.data.BattleFailure
import live.vync.features.livestream.battle.data.BattleSkipped
import live.vync.features.livestream.battle.data.BattleSuccess
import live.vync.features.livestream.battle.data.Refused
/**
 * Owns the connection to the away room a viewer watches during a battle.
 *
 * [start] requests the away token through [tokenRequester] and, on success, joins
 * that room and watches it until the connection ends.
 *
 * Outcomes of the token request:
 *  - success → connect and watch; when that ends, back off and rejoin.
 *  - failure → report it, back off and retry.
 *  - refused → terminal ([fail]) for [REFUSAL_REASONS]; any other code is reported,
 *              then backed off and retried.
 *  - skipped → terminal: [fail].
 */
class AwayRoomConnection(
    private val scope: CoroutineScope,
    /**
     * The away-token request; its outcome is one of the [BattleDataTag] cases.
     */
    private val tokenRequester: suspend () -> BattleDataTag,
    /** Creates the room for each connection attempt. */
    private val provider: () -> AwayRoomTarget,
) {
    private var connectJob: Job? = null
    private var lastEndpoint: Pair<String, String>? = null

    /** The live room, owned only while connected. Released on [stop] or when its connection ends. */
    private var currentRoom: AwayRoomHolder? = null

    // Terminal outcome: report it and return to idle.
    private fun fail(reason: String) {
        Timber.tag(TAG)
        ErrorReporter.reportFailed(reason)
        _connectedRoom.value = null
        _isWatching.value = false
        _state.value = AwayBattleState.IDLE
    }

    private suspend fun connectAndWatch(dto: AwayTokenDto, resultLabel: String): Boolean {
        var liveRoom: AwayRoomHolder? = null
        var connected = false
        try {
            // Each attempt gets a fresh target from provider(); a room is never reused after
            // release.
            val room = AwayRoomHolder(provider())
            liveRoom = room
            currentRoom = room
            room.session.connect(dto.url, dto.token)

            // This is set only after connect returns, so a failure during connect reports
            // connected = false.
            connected = true
            _state.value = AwayBattleState.CONNECTED
            // Publish the away room's video while the room stays attached.
            coroutineScope {
                room.session.hostVideo(resultLabel).collect { track ->
                    if (track != null) {
                        _connectedRoom.value = AwayVideo(room.session, track)
                        _isWatching.value = true
                    } else {
                        _connectedRoom.value = null
                        _isWatching.value = false
                    }
                }
            }
            Timber.tag(TAG)
            ErrorReporter.reportWatchEnded()
        } catch (error: CancellationException) {
            // Cancellation from stop() must propagate so the retry loop ends instead of counting
            // it as a connect failure.
            throw error
        } catch (error: Exception) {
            // connect / watch failed — report it together with whether the room had connected.
            Timber.tag(TAG)
            ErrorReporter.reportConnected(connected = connected)
        } finally {
            liveRoom?.let {
                // Shared state is cleared only if no stop() or newer attempt has replaced this
                // room; otherwise it would wipe a newer connection's video.
                if (currentRoom === it) {
                    currentRoom = null
                    _connectedRoom.value = null
                    _isWatching.value = false
                }
                it.release()
            }
        }
        // This is true once connect succeeded, even if watching failed later, so run() resets the
        // backoff.
        return connected
    }

    /**
     * Request the away token for [resultLabel] and, only on success, join that room.
     * A call with an unchanged [resultLabel] and [remoteIdentity] while the join is
     * still active is ignored; any other call tears the old one down first.
     */
    fun start(resultLabel: String, remoteIdentity: String) {
        val endpoint = resultLabel to remoteIdentity
        // A repeat call for the same endpoint while the job runs keeps the existing connection
        // instead of rejoining.
        if (endpoint == lastEndpoint && connectJob?.isActive == true) return
        // stop() clears lastEndpoint, so the new endpoint is recorded after it.
        stop()
        lastEndpoint = endpoint
        _state.value = AwayBattleState.CONNECTING
        connectJob = scope.launch { run(resultLabel) }
    }

    private suspend fun run(resultLabel: String) {
        var attempt = 0
        // Ends only on a terminal token outcome or on cancellation.
        while (true) {
            val result = tokenRequester()
            // If stop() cancelled this job while the token request was in flight, its result is
            // dropped here rather than acted on.
            currentCoroutineContext().ensureActive()
            when (result) {
                is BattleSuccess<*> -> {
                    // A connection that came up resets the backoff.
                    if (connectAndWatch(result.value as AwayTokenDto, resultLabel)) attempt = 0
                    // Cancellation is the only way out here — falling through loops back to rejoin.
                    currentCoroutineContext().ensureActive()
                }
                // Terminal for the known refusal codes; other codes are retried.
                is Refused -> {
                    if (result.code in REFUSAL_REASONS) {
                        fail("refused (${result.code})")
                        return
                    }
                    // Keep the away-rate-limit apart from a generic refusal.
                    if (result.code == "away_limit") {
                        Timber.tag(TAG)
                        ErrorReporter.reportAwayLimit()
                    } else {
                        Timber.tag(TAG)
                        ErrorReporter.reportFailure(result.code)
                    }
                }
                BattleSkipped -> {
                    fail("unavailable")
                    return
                }
                is BattleFailure -> {
                    Timber.tag(TAG)
                    ErrorReporter.reportFailure(result.message)
                }
            }
            // Show reconnecting, then back off before the next attempt.
            _state.value = AwayBattleState.RETRYING
            // The index is clamped to the last entry, so attempts 0..5 wait 1000, 2000, 4000,
            // 8000, 15000 and 30000 ms, and every later attempt waits 30000 ms.
            delay(backoffMs[attempt.coerceAtMost(backoffMs.lastIndex)])
            attempt += 1
        }
    }

    /**
     * Tear down the away room (battle ended, or the viewer left it). Releasing the
     * holder disconnects the room. Idempotent.
     */
    fun stop() {
        // Cancel first so the loop cannot start another attempt while the room is being torn down.
        connectJob?.cancel()
        connectJob = null
        lastEndpoint = null
        // The cancelled job's finally sees currentRoom already null, so it only releases its
        // holder and leaves the published state alone.
        currentRoom?.release()
        currentRoom = null
        _connectedRoom.value = null
        _isWatching.value = false
        _state.value = AwayBattleState.IDLE
    }

    // Delays between attempts; the last one repeats.
    private val backoffMs: List<Long> = listOf(1000L, 2000L, 4000L, 8000L, 15000L, 30000L)

    /**
     * run() indexes backoffMs by lastIndex, which is -1 on an empty list, so an empty list is
     * rejected here. It is declared above this block, so it is already set.
     */
    init {
        require(backoffMs.isNotEmpty()) { "backoffMs must not be empty" }
    }

    private val _state = MutableStateFlow(AwayBattleState.IDLE)

    /**
     * The away connection's lifecycle (see [AwayBattleState]), apart from whether a
     * remote video track is currently attached ([isWatching] / [connectedRoom]).
     */
    val state: StateFlow<AwayBattleState> = _state.asStateFlow()

    private val _connectedRoom = MutableStateFlow<AwayVideo?>(null)
    val connectedRoom: StateFlow<AwayVideo?> = _connectedRoom.asStateFlow()

    private val _isWatching = MutableStateFlow(false)

    /** True once the away room has a remote video track bound for display. */
    val isWatching: StateFlow<Boolean> = _isWatching.asStateFlow()

    private companion object {
        const val TAG = "AwayRoom"

        // Refusal codes that are terminal, not transient — they do not backoff-retry.
        val REFUSAL_REASONS = setOf("no_battle", "not_cross_room", "not_participant", "banned")
    }
}
