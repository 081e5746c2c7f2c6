/*
 * Moves a follower's position toward the expected shared playback position, and does nothing
 * without a watch state or while the app is inactive.
 */
package live.vync.features.cylara.watch

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlin.math.abs
import live.vync.features.home.video.SingleYouTubePlayer

internal fun syncSeekPosition(
    watchState: WatchPlaybackState?,
    uiState: WatchUiState,
    player: SingleYouTubePlayer,
    lastPosition: MutableLongState,
    positionState: MutableState<Long?>,
    seekedAt: MutableLongState,
    pendingSeek: MutableLongState,
) {
    val state = watchState ?: return
    if (!uiState.appActive) return

    // Only re-seek when the local position drifted more than 1.5 s from the expected one
    val followerMs = expectedPositionMs(state, System.currentTimeMillis())
    // Example: expected 10,000 ms and last 8,400 ms give a 1,600 ms gap, so the code goes on;
    // 1,500 ms or less returns.
    if (abs(followerMs - lastPosition.longValue) <= 1500L) return

    positionState.value = followerMs
    seekedAt.longValue = System.currentTimeMillis()
    // Resetting pendingSeek to -1 happens together with the new target and seek time.
    pendingSeek.longValue = -1L
    player.setVolume(followerMs / 1000.0f)
}
