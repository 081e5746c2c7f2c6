/*
 * Applies a two-argument edit to one text overlay in the video editor state, and the kind picks
 * the property. Kind 0 stores x and y. Kind 1 sets a font family, marks the state dirty and passes
 * the new state, the history stacks and a pre-edit document to bindEditorCinemaSession. Other
 * kinds clamp two Long times against the clips' total duration before storing them. The secondary
 * constructor takes its parameters in the other order and always builds a kind 1 instance.
 */
package live.vync.features.editor

import androidx.compose.ui.text.font.FontFamily
import document.toEditorDocument
import kotlinx.coroutines.flow.update
import live.vync.features.cylara.components.molecules.bindEditorCinemaSession
import live.vync.features.editor.models.TextOverlay

class SearchFailure(
    val viewModel: VideoEditorViewModel,
    val overlay: TextOverlay?,
    val kind: Int
) : Function2<Any?, Any?, Unit> {

    constructor(overlay: TextOverlay?, viewModel: VideoEditorViewModel) : this(viewModel, overlay, 1)

    // kind selects which property of the text overlay this callback edits
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val x = first as Float
                val y = second as Float
                // Kind 0 and the time-range branch need a non-null overlay, because the !! throws
                // NullPointerException otherwise.
                val overlayId = overlay!!.id
                viewModel.stateFlow.update { st ->
                    st.copy(
                        textOverlays = st.textOverlays.map { if (it.id == overlayId) it.copy(x = x, y = y) else it }
                    )
                }
            }
            1 -> {
                val fontFamily = first as FontFamily
                // Kind 1 does nothing when no overlay is given: it takes no snapshot and does not
                // mark the state dirty.
                if (overlay != null) {
                    val overlayId = overlay.id
                    // The document is captured before update so that it reflects the font family
                    // in place before this edit.
                    val beforeDoc = toEditorDocument(viewModel.stateFlow.value)
                    viewModel.stateFlow.update { st ->
                        st.copy(
                            textOverlays = st.textOverlays.map {
                                if (it.id == overlayId) it.copy(
                                    fontFamily = fontFamily
                                ) else it
                            })
                    }
                    viewModel.stateDirty = true
                    bindEditorCinemaSession(
                        viewModel.stateFlow.value,
                        viewModel.historyStacks,
                        beforeDoc,
                        viewModel
                    )
                }
            }
            else -> {
                val start = first as Long
                val end = second as Long
                val overlayId = overlay!!.id
                // Clamping happens before update, against the duration of the clips present in the
                // state at call time, and both clamped times are written in one copy.
                val (startTime, endTime) = VideoEditorViewModel.clampTimeRange(
                    start,
                    end,
                    VideoEditorViewModel.durationOf(viewModel.stateFlow.value.clips)
                )
                viewModel.stateFlow.update { st ->
                    st.copy(
                        textOverlays = st.textOverlays.map {
                            if (it.id == overlayId) it.copy(startTimeMs = startTime, endTimeMs = endTime) else it
                        }
                    )
                }
            }
        }
    }
}
