package live.vync.features.cylara.game.presence

import app.core.GameJson
import lobby.LobbyPhase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.cylara.game.api.GameApi

/**
 * Keeps one room's [RoomGameStatus] for [RoomGamePill].
 */
class RoomGameWatcher(
    internal val roomId: String,
    internal val api: GameApi,
    /** The room's own events; each asks for a refresh. */
    private val updates: Flow<*>,
    private val scope: CoroutineScope,
) {

    /**
     * Checked after the network calls, so a closed watcher never publishes a result that arrives
     * late.
     */
    internal var closed = false
    /** Which game this room's table runs; `null` until it is known. */
    var kind: GameKind? = null
        private set
    /**
     * Set only when a probe succeeds, so a failed probe is retried on the next refresh of the same
     * snapshot.
     */
    private var lastSnapshotId: Long? = null

    /**
     * A conflated channel holds at most one pending request, so updates that arrive during a
     * refresh cause one more refresh, not one each.
     */
    internal val refreshChannel = Channel<Unit>(Channel.CONFLATED)

    internal val mutableState = MutableStateFlow<RoomGameStatus?>(null)

    private var jobs: List<Job> = emptyList()

    /** `null` means no pill is shown. */
    val state: StateFlow<RoomGameStatus?> = mutableState.asStateFlow()


    suspend fun refresh() {
        val result = safeApiCall { fetchLobby(this) }
        // A failed lobby call leaves the current state as it was.
        if (result !is NetworkSuccess) return
        val lobby = result.data

        // The lobby call doesn't carry the game's kind, so a running match is probed once per
        // snapshot. On failure, keep whatever kind we last knew.
        if (lobby.roster.phase == LobbyPhase.PLAYING && lastSnapshotId != lobby.seq) {
            val probe = safeApiCall { fetchProbe(this) }
            if (probe is NetworkSuccess) {
                lastSnapshotId = lobby.seq
                // The response body is read on the IO dispatcher.
                val body = withContext(Dispatchers.IO) { readBody(probe) }
                val gameName = body?.let { text ->
                    runCatching {
                        (GameJson.json.parseToJsonElement(text).jsonObject["game"] as? JsonPrimitive)
                            ?.contentOrNull
                    }.getOrNull()
                }
                // A missing or unknown kind keeps the last known one.
                val known = when (gameName?.lowercase()) {
                    "cards" -> GameKind.CARDS
                    "ludo"  -> GameKind.LUDO
                    else    -> null
                }
                if (known != null) kind = known
            }
        }

        // The watcher was closed while the fetch above was in flight.
        if (closed) return

        // Without a known game kind there is no pill.
        val picked = kind
        // This matches on declaration position in LobbyPhase, so reordering or adding entries
        // there changes which phase maps to which stage.
        val stage = if (picked == null) null else when (lobby.roster.phase.ordinal) {
            // The lobby's two phases and the running match; the other phases show no pill.
            1, 2 -> GamePhase.LOBBY
            3 -> GamePhase.PLAYING
            0, 4, 5 -> null
            else -> throw NoWhenBranchMatchedException()
        }
        // An invitation no longer counts once the user is seated, and a seat no longer counts once
        // the user has left.
        mutableState.value = if (picked == null || stage == null) null else RoomGameStatus(
            picked,
            stage,
            lobby.roster.seated.size,
            lobby.roster.maxSeats,
            lobby.you.seated && !lobby.you.left,
            lobby.you.invited && !lobby.you.seated,
        )
    }

    /** Stops the watcher: no refresh runs and no late result is published after this. */
    fun close() {
        closed = true
        jobs.forEach { it.cancel() }
    }

    fun start() {
        // Calling this a second time does nothing; the jobs are launched only once.
        if (jobs.isNotEmpty()) return
        jobs = listOf(
            // Every room update queues a refresh; the conflated channel collapses bursts into one.
            scope.launch { updates.collect { refreshChannel.trySend(Unit) } },
            // The first refresh runs at once; then requests and the poll interval wake the next.
            scope.launch { pollLoop(this@RoomGameWatcher) },
        )
    }
}
