package live.vync.features.cylara.watch

/**
 * Playback state of the shared video.
 */
data class WatchState(
    val videoId: String,
    val playing: Boolean,
    val positionMs: Long,
    val updatedAt: Long,
    val seq: Long,
    val cleared: Boolean,
)

/** The position the server's state stands at by [nowMs]: a playing video has moved on since [WatchState.updatedAt]. */
fun expectedPositionMs(state: WatchState, nowMs: Long): Long =
    if (state.playing) state.positionMs + (nowMs - state.updatedAt).coerceAtLeast(0L) else state.positionMs

/** The state to keep when [incoming] arrives: [current] itself when [incoming] is older or equal, else [incoming]. */
internal fun mergeWatchState(current: WatchState?, incoming: WatchState): WatchState =
    if (current != null && (incoming.seq < current.seq || incoming == current)) current else incoming

/** Play, pause or stop, as the state's wire value names it. */
internal fun callStateOf(state: WatchState): VideoCallState = when {
    state.cleared -> VideoCallState.STOPPED
    state.playing -> VideoCallState.PLAYING
    else -> VideoCallState.PAUSED
}

/** The cleared state a stop leaves behind, under the stop's sequence number. */
internal fun stoppedWatchState(seq: Long, positionMs: Long, videoId: String): WatchState =
    WatchState(videoId, playing = false, positionMs = positionMs, updatedAt = 0L, seq = seq, cleared = true)
