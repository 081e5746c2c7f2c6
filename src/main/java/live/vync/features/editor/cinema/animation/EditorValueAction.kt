package live.vync.features.editor.cinema.animation

import kotlinx.coroutines.flow.update
import live.vync.features.cylara.components.molecules.MoleculeHelpers
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.panels.PlayerDisposable
import live.vync.features.editor.models.AspectRatio
import statemappers.AudioRouteUtils

class EditorValueAction(
    val viewModel: VideoEditorViewModel,
    val action: Int
) : Function1<Any, Any> {
    /**
     * The argument is cast to the type each code expects. A mismatched type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        when (action) {
            0 -> viewModel.seekToOverlayStart(p1 as Long)
            // Codes 1 and 4 return a PlayerDisposable. Every other code returns Unit.
            1 -> return PlayerDisposable(viewModel, 0)
            2 -> {
                (p1 as String).also { id ->
                    val vo = AudioRouteUtils.snapshotOf(viewModel.stateFlow.value)
                    // Removes every voiceover segment that has the given id. An unknown id leaves
                    // the list unchanged.
                    viewModel.stateFlow.update { it.copy(voiceoverSegments = it.voiceoverSegments.filter { seg -> seg.id != id }) }
                    viewModel.stateDirty = true
                    MoleculeHelpers.bindEditorCinemaSession(viewModel.stateFlow.value, viewModel.historyStacks, vo, viewModel)
                }
            }
            3 -> {
                (p1 as Float).also { v ->
                    viewModel.stateFlow.update { it.copy(duckGain = v) }
                }
            }
            4 -> return PlayerDisposable(viewModel, 1)
            5 -> {
                (p1 as AspectRatio).also { r ->
                    val prev = AudioRouteUtils.snapshotOf(viewModel.stateFlow.value)
                    // Changing the aspect ratio also clears the crop rectangle.
                    viewModel.stateFlow.update { it.copy(aspectRatio = r, cropRect = null) }
                    // Effects are scheduled after the state update, so the new ratio is already
                    // present.
                    viewModel.scheduleEffectsApply()
                    viewModel.stateDirty = true
                    MoleculeHelpers.bindEditorCinemaSession(viewModel.stateFlow.value, viewModel.historyStacks, prev, viewModel)
                }
            }
            6 -> {
                (p1 as Float).also { speed ->
                    viewModel.rememberSnapshot()
                    viewModel.stateFlow.update { it.copy(speed = speed) }
                    viewModel.scheduleEffectsApply()
                }
            }
            7 -> {
                val t = p1 as Long
                // The redo flag is cleared before scrubbing. The else branch scrubs without
                // clearing it.
                viewModel.clearRedoFlag()
                viewModel.scrubTo(t)
            }
            else -> viewModel.scrubTo(p1 as Long)
        }
        return kotlin.Unit
    }
}
