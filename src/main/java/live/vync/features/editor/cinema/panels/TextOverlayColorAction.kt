/*
 * Applies a picked color to one part of a text overlay through the view model. Modes 0 and 2 and
 * the default call view model setters between beginEdit and endEdit and need a non-null overlay.
 * Mode 1 writes the state flow directly and also works with no overlay.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.ui.graphics.Color
import history.EditorHistory
import live.vync.features.cylara.components.molecules.MoleculeHelpers
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.models.TextOverlay

/**
 * Color picker callback for a text overlay; [mode] selects which color is set:
 * 0 background, 1 text, 2 stroke, otherwise shadow.
 */
class TextOverlayColorAction(
    val viewModel: VideoEditorViewModel,
    val overlay: TextOverlay?,
    val mode: Int
) : (Color) -> Unit {

    override fun invoke(color: Color) {
        when (mode) {
            0 -> {
                viewModel.beginEdit()
                val target = overlay!!
                // Passes the overlay's current alpha and corner radius, so only the background
                // color changes.
                viewModel.setTextBackground(target.id, color, target.backgroundAlpha, target.cornerRadius)
                viewModel.endEdit()
            }
            1 -> {
                val stateFlow = viewModel.stateFlow
                // Retries compareAndSet until the default text color is written without losing a
                // state change made at the same time.
                do {
                    val value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, value.copy(textColor = color)))
                if (overlay != null) {
                    val id = overlay.id
                    // This snapshot already holds the new default color, so undo restores only the
                    // overlay's previous color. With no overlay, nothing is marked dirty or pushed
                    // to undo.
                    val snapshot = EditorHistory.snapshot(stateFlow.value)
                    do {
                        val value = stateFlow.value
                        val overlays = value.textOverlays.map {
                            if (it.id == id) it.copy(textColor = color) else it
                        }
                    } while (!stateFlow.compareAndSet(value, value.copy(textOverlays = overlays)))
                    viewModel.stateDirty = true
                    MoleculeHelpers.pushUndo(stateFlow.value, viewModel.undoHistory, snapshot, viewModel)
                }
            }
            2 -> {
                viewModel.beginEdit()
                val target = overlay!!
                viewModel.setTextStroke(target.id, color, target.strokeWidth)
                viewModel.endEdit()
            }
            else -> {
                viewModel.beginEdit()
                val target = overlay!!
                viewModel.setTextShadow(target.id, color, target.shadowRadius)
                viewModel.endEdit()
            }
        }
    }
}
