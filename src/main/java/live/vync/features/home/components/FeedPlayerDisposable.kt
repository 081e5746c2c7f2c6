/*
 * Returned from a disposable effect to clean up one video. On dispose it pauses and detaches the
 * player only while the player's current key is this URL, then always clears the playing,
 * buffering, position and duration states.
 */
package live.vync.features.home.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import live.vync.features.home.video.SingleFeedPlayer

class FeedPlayerDisposable(
    val player: SingleFeedPlayer,
    val videoUrl: String,
    val positionState: MutableLongState,
    val durationState: MutableLongState,
    val isPlaying: MutableState<Boolean>,
    val isBuffering: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        // If another URL now holds the player, that item keeps playing.
        if (player.currentKey == videoUrl) {
            player.pauseAndDetach()
        }
        isPlaying.value = false
        isBuffering.value = false
        positionState.longValue = 0L
        durationState.longValue = 0L
    }
}
