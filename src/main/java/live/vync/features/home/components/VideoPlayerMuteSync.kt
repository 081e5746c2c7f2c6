/*
 * Applies the mute flag to the current player, with volume 0 when muted and 1 otherwise, then
 * mirrors the flag into shared state.
 */
package live.vync.features.home.components

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope

internal class VideoPlayerMuteSync(
    private val isMuted: Boolean,
    private val playerState: MutableState<ExoPlayer?>,
    private val isMutedState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        playerState.value?.volume = if (isMuted) 0f else 1f

        isMutedState.value = isMuted

    }
}
