package live.vync.features.cylara.game.realtime

import timber.log.Timber
import reporting.ErrorReporter
import game.store.GameEnded
import game.store.GameIdle
import game.store.GamePlaying
import game.store.GameReady
import game.store.GameStore
import game.store.GameWaiting
import lobby.LobbyPhase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.cylara.game.api.GameApi
import live.vync.features.cylara.game.api.GameCommand
import live.social.features.messaging.websocket.VyncGalvatoClient
/**
 * Real-time game layer of an audio room: subscribes to the room and user game
 * channels and keeps [state] in sync with the backend.
 */
class GameRealtime(
  /** Room ID. Expected to be a 32-character lowercase hex string — see [isRoomIdValid]. */
  val roomId: String,
  private val userId: String,
  internal val client: VyncGalvatoClient,
  internal val api: GameApi,
  internal val scope: CoroutineScope
) {

  /**
   * Computed once at construction. Uppercase hex or any other length fails.
   */
  private val roomIdValid: Boolean = roomId.length == 32 && roomId.all { it in '0'..'9' || it in 'a'..'f' }

  init {
    // 32-hex is the canonical room-id format. Non-conforming IDs are only reported;
    // the room id is never truncated or rewritten.
    if (!isRoomIdValid) {
      Timber.tag("GameRealtime")
      ErrorReporter.reportInvalidRoomId(roomId)
    }
  }

  /** True when the configured [roomId] conforms to the 32-lowercase-hex canonical format. */
  val isRoomIdValid: Boolean get() = roomIdValid

  internal val roomChannel = "game:room_$roomId"
  internal val userChannel = "game:user_$userId"

  val state = GameStore(userId)

  internal var tornDown = false

  internal var startJob: Job? = null

  // ── On-demand snapshot fetch ─────────────────────────────────────────────

  internal var snapshotLoopActive: Boolean = false
  private var needsSnapshotJob: Job? = null

  // ── On-demand bootstrap fetch ──────────────────────────────────────
  internal var bootstrapLoopActive: Boolean = false
  private var needsBootstrapJob: Job? = null
  private var phaseJob: Job? = null
  private var publicationsJob: Job? = null
  private var registeredTokenProvider: Any? = null

  // ══════════════════════════════════════════════════════════════════════════
  // On-demand recovery loops (driven by needsBootstrap / needsSnapshot flags)
  // ══════════════════════════════════════════════════════════════════════════

  internal suspend fun runSnapshotFetchLoop() {
    while (true) {
      // Re-checked on every pass, so stop() or a cleared flag ends the loop before the next fetch.
      if (tornDown || !state.isLoadingFlow.value) return

      // Read before the request, so applySnapshot gets the value that was current when the fetch
      // was sent, not one updated while it was in flight.
      val seq = state.turnIndexFlow.value
      val snapshot = safeApiCall { api.snapshot(roomId) }
      if (snapshot is NetworkSuccess) {
        val d = snapshot.data
        state.applySnapshot(d, seq)
      }
      // Debounce, 500ms between attempts
      if (!tornDown && state.isLoadingFlow.value) delay(500)
    }
  }


  // ══════════════════════════════════════════════════════════════════════════
  // Setup / teardown
  // ══════════════════════════════════════════════════════════════════════════

  /** Subscribes to the game channels and starts the binding jobs. */
  fun start() {
    if (tornDown) return
    // A non-null job means start() already ran, so repeated calls do nothing. A call after stop()
    // never restarts.
    if (publicationsJob != null) return

    // Register the game-specific token provider keyed by the "game:" namespace prefix.
    synchronized(client.lock) {
      // Both channel names begin with this prefix. The provider is set before either subscription
      // is requested.
      client.tokenProviders["game:"] = { channel -> subscriptionTokenFor(channel) }
      registeredTokenProvider = client.tokenProviders["game:"]
    }

    client.subscribe(roomChannel)
    client.subscribe(userChannel)

    publicationsJob = scope.launch {
      client.gameEvent.collect(GameRealtimeCollector(this@GameRealtime, 3))
    }
    needsSnapshotJob = scope.launch {
      state.isLoadingFlow.collect(GameRealtimeCollector(this@GameRealtime, 1))
    }
    needsBootstrapJob = scope.launch {
      state.isRefreshingFlow.collect(GameRealtimeCollector(this@GameRealtime, 0))
    }
    phaseJob = scope.launch {
    }
    state.assertConfinedThread()
    state.isRefreshing.value = true
  }

  /** Cancels all jobs and unsubscribes from the game channels. */
  fun stop() {
    if (tornDown) return
    // Set before cancelling, so loops that check it exit even if they are already running.
    tornDown = true
    startJob?.cancel()
    startJob = null
    publicationsJob?.cancel()
    needsSnapshotJob?.cancel()
    needsBootstrapJob?.cancel()
    phaseJob?.cancel()
    publicationsJob = null
    needsSnapshotJob = null
    needsBootstrapJob = null
    phaseJob = null


    client.unsubscribe(roomChannel)
    client.unsubscribe(userChannel)

    synchronized(client.lock) {
      // Only the provider this instance registered is removed; a newer one stays.
      if (registeredTokenProvider != null && client.tokenProviders["game:"] === registeredTokenProvider) {
        client.tokenProviders.remove("game:")
      }
      registeredTokenProvider = null
    }
  }

  // ══════════════════════════════════════════════════════════════════════════
  // Data Integrity
  // ══════════════════════════════════════════════════════════════════════════

  /**
   * A lobby bootstrap failure. Only populated once the retry loop has failed
   * at least 3 consecutive times, so a single transient failure does not
   * reach the UI.
   */
  data class BootstrapFailure(
    val attemptCount: Int,
    val httpCode: Int?,
    val message: String?
  )

  internal suspend fun fetchAndApplySnapshotOnce(): Long {
    val seq = state.turnIndexFlow.value
    val s = safeApiCall { api.snapshot(roomId) }
    if (s is NetworkSuccess) {
      state.applySnapshot(s.data, seq)
    }
    // Lets the caller observe whether the snapshot landed.
    return state.versionFlow.value
  }

  /** A lobby bootstrap failure. */
  private val bootstrapErrorState = MutableStateFlow<BootstrapFailure?>(null)
  val bootstrapError: StateFlow<BootstrapFailure?> = bootstrapErrorState.asStateFlow()

  internal suspend fun runBootstrapFetchLoop() {
    // Runs only while start() has marked the store as refreshing.
    if (tornDown || !state.isRefreshingFlow.value) return

    var failureCount = 0
    while (true) {
      val result = safeApiCall { api.lobby(roomId) }
      if (result is NetworkSuccess) {
        // Clear any previous persistent error on success
        bootstrapErrorState.value = null

        val lobby = result.data

        state.assertConfinedThread()
        state.isRefreshing.value = false

        state.errorState.value = lobby.roster
        state.pendingState.value = lobby.you
        // A negative seat from the lobby becomes null.
        state.seatState.value = lobby.you.seat.takeIf { it >= 0 }
        state.seqState.value = lobby.seq

        // Map roster phase to UI state
        when (lobby.roster.phase) {
          LobbyPhase.IDLE -> state.uiState.value = GameIdle
          LobbyPhase.OPEN, LobbyPhase.STARTING -> state.uiState.value = GameReady
          LobbyPhase.PLAYING -> {
            state.uiState.value = GamePlaying
            // Loading is raised only while no snapshot has been applied yet.
            if (state.snapshotState.value == null) state.isLoading.value = true
          }
          LobbyPhase.FINISHED -> {
            // A GameWaiting state is kept, and then the loading flag is left unchanged as well.
            if (state.uiState.value !is GameWaiting) {
              state.uiState.value = GameEnded("finished")
              if (state.snapshotState.value == null) state.isLoading.value = true
            }
          }
          LobbyPhase.UNKNOWN -> {
            state.uiState.value = GameReady
          }
        }
        // Reset on success, so the thresholds below count only consecutive failures.
        failureCount = 0
      } else if (result is ApiError2) {
        failureCount++
        Timber.tag("GameRealtime")
        ErrorReporter.reportBootstrapFailure(
          failureCount,
          result.httpStatus?.toString() ?: "none",
          result.errorCode ?: "none",
          result.message ?: result.cause.message ?: "no message")

        // Persistent threshold: expose the error after 3 consecutive failures
        if (failureCount >= 3) {
          bootstrapErrorState.value = BootstrapFailure(
            attemptCount = failureCount,
            httpCode = result.httpStatus,
            message = result.message ?: result.cause.message
          )
        }

        // Hard ceiling: 10
        if (failureCount >= 10) {
          state.assertConfinedThread()
          state.isRefreshing.value = false
          break
        }
      }

      // Debounce 500ms between attempts
      if (!tornDown && state.isRefreshingFlow.value) delay(500)
      // Teardown or a cleared refresh flag during the delay ends the loop. After a success
      // isRefreshing is already false, so the loop exits without waiting.
      if (tornDown || !state.isRefreshingFlow.value) break
    }
  }

  /** Submits a command made against state [lastSeq]; a success is reported as Unit. */
  internal suspend fun trySubmit(
    command: GameCommand,
    lastSeq: Long
  ): BaseResult<*> {
    val result = safeApiCall { sendCommand(command, lastSeq) }
    // The success payload is discarded and only the outcome is returned.
    return when (result) {
      is NetworkSuccess -> NetworkSuccess(Unit)
      is ApiError2 -> result
      is EmptyResult -> EmptyResult
    }
  }

  suspend fun submitCommand(command: GameCommand): BaseResult<*> {
    if (tornDown) {
      // After stop() no request is sent, and the caller gets an error result.
      return ApiError2(
        cause = IllegalStateException("GameRealtime is torn down")
      )
    }
    val safeCommand = command
    // Dropping the scope's Job keeps the caller's Job, so the submit runs on the scope's
    // dispatcher but is cancelled with the caller, not by stop().
    val result = withContext(scope.coroutineContext.minusKey(Job)) {
      trySubmit(safeCommand, state.lastSeq)
    }
    return result
  }

}
