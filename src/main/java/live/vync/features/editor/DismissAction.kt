/*
 * Routes one edit from a text-overlay control to the video editor view model, and the kind fixed
 * at construction picks the property. Rotation and scale go straight into the state flow. A new
 * style is written after a document snapshot of the prior state is taken. The state is then marked
 * dirty, and the new state, the history stacks and that snapshot go to bindEditorCinemaSession.
 * Stroke, shadow and background call pushUndoSnapshot before the view model's update method. Other
 * kinds set an animation with the flag false.
 */
package live.vync.features.editor

import document.toEditorDocument
import kotlinx.coroutines.flow.update
import live.vync.features.cylara.components.molecules.bindEditorCinemaSession
import live.vync.features.editor.cinema.animation.OverlayAnimationData
import live.vync.features.editor.models.TextOverlay
import live.vync.features.editor.models.TextStyle

class DismissAction(
    val viewModel: VideoEditorViewModel,
    val overlay: TextOverlay,
    val kind: Int
) : Function1<Any?, Unit> {

    // kind selects which property of the text overlay this callback edits
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val rotation = arg as Float
                val overlayId = overlay.id
                viewModel.stateFlow.update { st ->
                    st.copy(
                        textOverlays = st.textOverlays.map { if (it.id == overlayId) it.copy(rotation = rotation) else it }
                    )
                }
            }
            1 -> {
                val scale = arg as Float
                val overlayId = overlay.id
                viewModel.stateFlow.update { st ->
                    st.copy(
                        textOverlays = st.textOverlays.map { if (it.id == overlayId) it.copy(scale = scale) else it }
                    )
                }
            }
            2 -> {
                val style = arg as TextStyle
                val overlayId = overlay.id
                // The snapshot must be taken before update, or it would already hold the new
                // style.
                val beforeDoc = toEditorDocument(viewModel.stateFlow.value)
                viewModel.stateFlow.update { st ->
                    st.copy(
                        textOverlays = st.textOverlays.map { if (it.id == overlayId) it.copy(style = style) else it }
                    )
                }
                // This is the only branch here that sets stateDirty itself; the rotation and scale
                // branches leave it untouched.
                viewModel.stateDirty = true
                bindEditorCinemaSession(
                    viewModel.stateFlow.value,
                    viewModel.historyStacks,
                    beforeDoc,
                    viewModel
                )
            }
            3 -> {
                val width = arg as Float
                viewModel.pushUndoSnapshot()
                // Only the width comes from the argument. The colour passed is the one on the
                // overlay captured at construction, not one read from the current state.
                viewModel.updateTextStroke(overlay.id, overlay.strokeColor, width)
            }
            4 -> {
                val amount = arg as Float
                viewModel.pushUndoSnapshot()
                viewModel.updateTextShadow(overlay.id, overlay.shadowColor, amount)
            }
            5 -> {
                val amount = arg as Float
                viewModel.pushUndoSnapshot()
                // The background colour and corner radius likewise come from the captured overlay,
                // and only the amount comes from the argument.
                viewModel.updateTextBackground(overlay.id, overlay.backgroundColor, amount, overlay.cornerRadius)
            }
            else -> {
                val data = arg as OverlayAnimationData
                val overlayId = overlay.id
                viewModel.setOverlayAnimation(overlayId, false, data)
            }
        }
    }
}
