/*
 * A function object of type (DisposableEffectScope) -> DisposableEffectResult, so an instance can
 * stand where a DisposableEffect body lambda goes; the nine values it captures at construction
 * reach VideoDisposableEffect unchanged on every invocation.
 */
package live.vync.features.notifications.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import live.vync.features.video.components.VideoDisposableEffect

// Effect body that hands the players and their states to the video dispose logic.
internal class VideoPlayerDisposable(
    private val active: Boolean,
    private val player: ExoPlayer,
    private val secondaryPlayer: ExoPlayer,
    private val callback: (Any?) -> Unit,
    private val videoUrl: String,
    private val videoState: State<*>,
    private val playingState: MutableState<Boolean>,
    private val bufferingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * Compose calls dispose on the returned result when the effect leaves; the arguments go
     * positionally, so their order must match VideoDisposableEffect's parameters.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return VideoDisposableEffect(
            active, player, secondaryPlayer, callback, videoUrl, videoState, playingState, bufferingState, errorState
        )
    }
}
