/*
 * Renders one row of the audio track list for a lazy list item. It picks the track at the index,
 * derives two flags from shared state and passes them to RowCalculator, together with the progress
 * value and two remembered callbacks.
 */
package live.vync.features.editor.cinema.panels

import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import live.vync.features.cylara.components.organisms.RoomMessageAction
import live.vync.features.editor.AudioPanelUiState
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.models.EditorAudioTrack

/** Item content of the audio track list. */
class SwatchItemContent(
    private val these: List<EditorAudioTrack>,
    private val that: Boolean,
    private val viewModel: VideoEditorViewModel,
    private val context: View,
    private val onDismiss: () -> Unit,
    private val audioPanelState: State<AudioPanelUiState>,
    private val isEnabled: MutableState<String?>,
    private val border: MutableFloatState,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val track = these[index]
        // isActive compares against the panel's selected track, while isSelected compares against
        // the id held in isEnabled; reading both States here makes the row recompose when either
        // changes.
        val isActive = track.id == audioPanelState.value.selectedAudioTrack?.id
        val isSelected = track.id == isEnabled.value
        val rowProgress = border.floatValue
        // Remembering keeps the same callback instances across recompositions until a listed key
        // changes; isEnabled is passed in but is not a key.
        val onTap = remember(track, viewModel) {
            RoomMessageAction(track, viewModel, isEnabled, 3)
        }
        val onAdd = remember(context, viewModel, track, onDismiss) {
            EditorActionCallback(context, viewModel, track, onDismiss, isEnabled, 0)
        }
        RowCalculator(track, isActive, isSelected, rowProgress, that, onTap, onAdd)
    }
}
