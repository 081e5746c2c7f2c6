package live.vync.features.editor.cinema.animation

import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.models.AspectRatio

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
            // Removes the voiceover segment with the given id as one undo step. An unknown id
            // leaves the list unchanged.
            2 -> viewModel.deleteVoiceoverSegment(p1 as String)
            // The drawing slider: the width of the strokes drawn next.
            3 -> viewModel.setDrawingStrokeWidth(p1 as Float)
            5 -> {
                (p1 as AspectRatio).also { r ->
                    // Changing the aspect ratio also clears the crop rectangle, as one undo step.
                    viewModel.editTextStep { it.copy(selectedAspectRatio = r, cropRect = null) }
                    // Effects are scheduled after the state update, so the new ratio is already
                    // present.
                    viewModel.scheduleEffectsApply()
                }
            }
            else -> viewModel.scrubTo(p1 as Long)
        }
        return kotlin.Unit
    }
}
