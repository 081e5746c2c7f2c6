/*
 * Once a second, while playing, copies the player's position and its first known duration into
 * Compose state, looping until its coroutine is cancelled.
 */
package live.vync.features.home.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class VideoPlayerPositionPoll(
    private val playerState: MutableState<ExoPlayer?>,
    private val positionState: MutableState<Long>,
    private val durationState: MutableState<Long>,
    private val isPlaying: State<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(1000)

        while (true) {
            if (isPlaying.value) {
                playerState.value?.let { player ->
                    val newPosition = player.currentPosition
                    // Changes of 500 ms or less are ignored, so small drift does not write state,
                    // while a 1 s tick of steady playback does.
                    if (kotlin.math.abs(newPosition - positionState.value) > 500) {
                        positionState.value = newPosition
                    }
                    // Duration is written once, after the player first reports a positive value.
                    if (durationState.value == 0L && player.duration > 0) {
                        durationState.value = player.duration
                    }
                }
            }
            delay(1000)
        }
    }
}
