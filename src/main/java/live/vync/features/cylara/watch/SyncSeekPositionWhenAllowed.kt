/*
 * Works like the unconditional sync, but is skipped for the host, when allow rejects the current
 * time, or while buffering; otherwise a drift over 1.5 s applies the same updates.
 */
package live.vync.features.cylara.watch

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlin.math.abs
import live.vync.features.home.video.SingleYouTubePlayer

internal fun syncSeekPositionWhenAllowed(
    watchState: WatchPlaybackState?,
    uiState: WatchUiState,
    allow: (Long) -> Boolean,
    player: SingleYouTubePlayer,
    lastPosition: MutableLongState,
    positionState: MutableState<Long?>,
    seekedAt: MutableLongState,
    pendingSeek: MutableLongState,
) {
    val state = watchState ?: return
    if (!uiState.appActive || uiState.isHost) return

    // One timestamp feeds allow, the expected position and seekedAt, so all three agree.
    val now = System.currentTimeMillis()
    if (!allow(now)) return

    val followerMs = expectedPositionMs(state, now)
    // The drift is signed, positive when the local player is behind; abs below makes both
    // directions count.
    val drift = followerMs - lastPosition.longValue

    // Only re-seek when not buffering and the drift exceeds 1.5 s
    if (!uiState.buffering && abs(drift) > 1500L) {
        positionState.value = followerMs
        seekedAt.longValue = now
        pendingSeek.longValue = -1L
        player.setVolume(followerMs / 1000.0f)
    }
}
