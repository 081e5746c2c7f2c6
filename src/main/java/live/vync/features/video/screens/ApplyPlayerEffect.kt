package live.vync.features.video.screens

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/** Publishes the player held in [source] to [target] when [ready] and a player is present. */
internal suspend fun applyPlayerIfReady(
    ready: Boolean,
    source: MutableState<ExoPlayer?>,
    target: MutableState<ExoPlayer?>,
) {
    if (!ready) return
    // A null source leaves target unchanged, keeping any player published earlier.
    source.value?.let { target.value = it }
}
