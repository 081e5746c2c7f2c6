/*
 * Mirrors the player's buffering state into shared Compose state, then plays the player or, when
 * the UI state is not playable, clears inhibitAutoMotion and pauses a loaded video.
 */
package live.vync.features.cylara.watch

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import live.vync.features.home.video.SingleYouTubePlayer
import youtube.PlayerState
import youtubeweb.WebPlayer

internal fun syncBuffering(
    uiState: WatchUiState,
    player: SingleYouTubePlayer,
    playerState: MutableState<PlayerState?>,
    buffering: MutableState<Boolean?>,
    lastChange: MutableLongState,
) {
    // During BUFFERING, buffering records whether the UI is playable and lastChange gets the
    // current time; in any other state buffering becomes null.
    if (playerState.value == PlayerState.BUFFERING) {
        buffering.value = uiState.isPlayable()
        lastChange.longValue = System.currentTimeMillis()
    } else {
        buffering.value = null
    }

    if (uiState.isPlayable()) {
        player.play()
    } else {
        player.inhibitAutoMotion = false
        // With no loaded video id, nothing is paused or recorded.
        if (player.loadedVideoId != null) {
            // Pause right away when the player is ready, otherwise remember the request
            (player.youTubePlayer)?.also { if (player.pendingState.isEnabled) (it as WebPlayer).pause() else player.pendingState.unmuted = false }
        }
    }
}
