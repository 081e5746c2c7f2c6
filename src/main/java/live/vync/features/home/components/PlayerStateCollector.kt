/*
 * Copies a shared feed-video state stream into this item's Compose state, and starts this item's
 * playback when the stream names no video. An emission whose videoId equals targetId updates the
 * flags and reports the aspect ratio, and any other non-null id clears them. A null id calls
 * prepareAndPlay only if ownerState is set, the state isn't borrowed, the handle's playingKeyState
 * equals targetId, and its coordinator's candidates value is that same handle.
 */
package live.vync.features.home.components

import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView
import app.video.autoplay.VideoAutoplayHandle
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.home.video.SingleFeedPlayer
import live.vync.features.settings.utils.PlaybackSettings

class PlayerStateCollector(
    val targetId: String,
    val onProgress: ((Float) -> Unit)?,
    val ownerState: VideoAutoplayHandle?,
    val player: SingleFeedPlayer,
    val mediaUrl: String,
    val playerView: PlayerView,
    val settings: PlaybackSettings,
    val loadedState: MutableState<Boolean>,
    val playingState: MutableState<Boolean>,
    val mutedState: MutableState<Boolean>,
    val endedState: MutableState<Boolean>,
    val pendingState: MutableState<Boolean>,
) : FlowCollector<FeedVideoUiState> {
    override suspend fun emit(value: FeedVideoUiState) {
        loadedState.value = value.isBorrowed
        if (value.videoId == targetId) {
            playingState.value = value.isPlaying
            mutedState.value = value.isLoading
            // Sticky: once a first frame is reported, this stays true on later emissions for this
            // id until an emission for another video resets it.
            endedState.value = value.hasRenderedFirstFrame || endedState.value
            if (value.videoWidth > 0 && value.videoHeight > 0) {
                // Width divided by height, e.g. 1920x1080 gives about 1.78; skipped while either
                // dimension is 0, which also avoids dividing by zero.
                onProgress?.invoke(value.videoWidth.toFloat() / value.videoHeight.toFloat())
            }
        } else if (value.videoId != null) {
            playingState.value = false
            pendingState.value = false
            endedState.value = false
        } else {
            playingState.value = false
            val h = ownerState ?: return
            if (value.isBorrowed) return
            if (h.playingKeyState.value != targetId) return
            if (h.coordinator.candidates.value != h) return
            player.prepareAndPlay(targetId, mediaUrl, playerView, settings.shouldPlay)
            pendingState.value = true
        }
    }
}
