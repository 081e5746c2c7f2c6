/*
 * When togglePip is true, copies a non-null player into temp; otherwise, or when player is null,
 * temp keeps its old value.
 */
package live.vync.features.video.screens

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

internal fun copyPlayerWhenEnabled(
    togglePip: Boolean,
    temp: MutableState<ExoPlayer?>,
    player: MutableState<ExoPlayer?>
) {
    if (togglePip) {
        player.value?.let { temp.value = it }
    }
}
