/*
 * Resets progress, then while the scope is active polls the preview player every 100 ms and writes
 * its position as a 0 to 1 fraction of the selected track's length; a missing track or duration
 * ends it at once.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.models.EditorAudioTrack

internal suspend fun trackProgress(
    scope: CoroutineScope,
    viewModel: VideoEditorViewModel,
    progress: MutableFloatState,
    tracks: MutableState<List<EditorAudioTrack>>,
    selectedId: MutableState<String?>
) {
    progress.floatValue = 0f
    val durationMs = tracks.value.firstOrNull { it.id == selectedId.value }
        ?.duration?.times(1000f)?.coerceAtLeast(1f) ?: return
    // Poll the preview player's position until the effect is cancelled.
    while (scope.isActive) {
        val player: Player? = viewModel.audioPreviewPlayer
        // A 30 s track playing at 15000 ms gives 0.5; no player counts as position 0.
        progress.floatValue = ((player?.currentPosition ?: 0L) / durationMs)
            .coerceIn(0f, 1f)
        delay(100)
    }
}
