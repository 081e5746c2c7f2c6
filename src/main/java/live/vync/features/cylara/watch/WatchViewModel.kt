/*
 * Holds the watch panel's UI state for one room and sends the host's playback commands through the
 * repository. Every successful server response and every decoded "watch" realtime event goes
 * through updateState, which merges it into the stored remote state and restarts the heartbeat.
 * bindRoom has to be called first, because sendCommand, refresh, stop and startVideo all return
 * early while currentVideoId is null. While this user is host and the state is playable, a
 * heartbeat loop re-sends the locally tracked position every five seconds.
 */
package live.vync.features.cylara.watch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import live.vync.core.network.NetworkSuccess

@HiltViewModel
class WatchViewModel @Inject constructor(
    private val repository: WatchRepository,
) : ViewModel() {

    internal val state = MutableStateFlow(WatchUiState())
    val uiState: StateFlow<WatchUiState> = state.asStateFlow()
    internal var currentVideoId: String? = null
    /**
     * Local playback position in milliseconds, which the heartbeat sends as is; host commands set
     * it, and remote updates overwrite it only when the call state changes.
     */
    internal var position = 0L
    private var heartbeatJob: Job? = null

    fun sendCommand(position: Long, playing: Boolean) {
        val roomId = currentVideoId ?: return
        if (!state.value.isHost) return
        // The position is stored before the request, so the heartbeat carries it even if this
        // request fails.
        this.position = position
        viewModelScope.launch {
            val response = repository.updatePlayback(roomId, playing, position)
            if (response is NetworkSuccess) updateState(response.data)
        }
    }

    private fun updateState(dto: WatchState?) {
        if (dto == null) {
            // A null state clears the remote session and zeroes the position; the heartbeat
            // restart that follows then stops the loop, since nothing is playable.
            state.update { it.copy(remote = null, buffering = false, error = null) }
            position = 0
            restartHeartbeat()
            return
        }
        val oldRemote = state.value.remote
        val mergedDto = mergeWatchState(oldRemote, dto)
        // When the merge hands back the very same old object, the update is dropped and the
        // heartbeat keeps its timing.
        if (mergedDto === oldRemote) return
        val newState = callStateOf(mergedDto)
        val oldState = oldRemote?.let { callStateOf(it) }
        // When the call state is unchanged, buffering, error and the local position stay as they
        // are; any change resets buffering and error and takes the remote position.
        val equal = newState == oldState
        if (!equal) position = mergedDto.positionMs
        state.update {
            it.copy(
                remote = mergedDto,
                buffering = if (equal) it.buffering else false,
                error = if (equal) it.error else null,
            )
        }
        restartHeartbeat()
    }

    /**
     * A payload of the room's realtime channel: a "watch" event (the host played, paused, sought,
     * changed or stopped the video) moves the panel along; anything else is not for the panel.
     */
    fun onRoomEvent(payload: String) {
        // Malformed payloads decode to null and are dropped, and realtimeJson ignores unknown
        // keys.
        val event = runCatching { realtimeJson.decodeFromString(WatchEventEnvelope.serializer(), payload) }.getOrNull()
        if (event?.type != "watch" || currentVideoId == null) return
        val videoId = event.videoId
        updateState(
            if (event.state != VideoCallState.STOPPED.wire && videoId != null) {
                WatchState(videoId, event.state == VideoCallState.PLAYING.wire, event.positionMs, event.updatedAt, event.seq, cleared = false)
            } else {
                stoppedWatchState(event.seq, 0, videoId.orEmpty())
            },
        )
    }

    /** The room whose watch session this panel follows, and whether this user hosts it. */
    fun bindRoom(roomId: String?, isHost: Boolean) {
        currentVideoId = roomId
        state.update { it.copy(isHost = isHost) }
    }

    fun refresh() {
        val roomId = currentVideoId ?: return
        viewModelScope.launch {
            val response = repository.getWatchState(roomId)
            if (response is NetworkSuccess) updateState(response.data)
        }
    }

    internal fun restartHeartbeat() {
        // The old job is always cancelled first, so at most one heartbeat loop runs at a time.
        heartbeatJob?.cancel()
        heartbeatJob = null
        val s = state.value
        if (!s.isHost || !s.isPlayable || currentVideoId == null) return
        // The host re-sends its playback position periodically while playing.
        heartbeatJob = viewModelScope.launch {
            while (isActive) {
                delay(HEARTBEAT_INTERVAL_MS)
                val current = state.value
                // Host and playable are checked again after each delay, because the state may have
                // changed while the loop waited.
                if (!current.isHost || !current.isPlayable) break
                val roomId = currentVideoId ?: break
                val response = repository.updatePlayback(roomId, true, position)
                if (response is NetworkSuccess) updateState(response.data)
            }
        }
    }

    fun stop() {
        val roomId = currentVideoId ?: return
        val fallback = state.value.remote
        viewModelScope.launch {
            val response = repository.stopWatching(roomId)
            if (response is NetworkSuccess) {
                // The stop sequence is the server's value or else the old seq plus one; with no
                // prior remote state, updateState(null) clears the panel.
                val seq = response.data ?: fallback?.seq?.plus(1)
                val stopped = if (fallback != null && seq != null) {
                    stoppedWatchState(seq, 0, fallback.videoId)
                } else {
                    null
                }
                updateState(stopped)
            } else {
                // On failure the remote state stays unchanged, and the heartbeat is restarted with
                // it.
                restartHeartbeat()
            }
        }
    }

    override fun onCleared() {
        heartbeatJob?.cancel()
    }

    fun setBuffering(buffering: Boolean) {
        state.update { it.copy(buffering = buffering) }
    }

    fun seekBy(newPosition: Long) {
        // The argument is an offset added to the local position, clamped at zero: 3000 plus -5000
        // gives 0.
        val playing = state.value.remote?.playing ?: false
        sendCommand((position + newPosition).coerceAtLeast(0), playing)
    }

    fun startVideo(videoId: String) {
        val roomId = currentVideoId ?: return
        if (!state.value.isHost) return
        viewModelScope.launch {
            val response = repository.startVideo(roomId, videoId)
            if (response is NetworkSuccess) {
                state.update { it.copy(error = null) }
                updateState(response.data)
                // After a start, the host sends a play command from position 0.
                sendCommand(0, true)
            }
        }
    }

    companion object {
        private const val HEARTBEAT_INTERVAL_MS = 5_000L
        private val realtimeJson = Json { ignoreUnknownKeys = true }
    }
}
