/*
 * Applies a two-value edit to one sticker overlay in the view model state, and the kind chosen at
 * construction picks the edit. Kind 0 stores the pair as the sticker's x and y. Any other kind
 * takes two Long times, clamps them against the total clip duration and writes the result as the
 * sticker's start and end.
 */
package live.vync.features.editor

import kotlinx.coroutines.flow.update
import live.vync.features.editor.models.StickerOverlay

class ComboGiftState(
    val viewModel: VideoEditorViewModel,
    val sticker: StickerOverlay,
    val kind: Int
) : Function2<Any?, Any?, Unit> {

    // kind 0 moves the sticker, any other kind sets its time range
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                // Both casts throw if the caller passes values of another type, such as Long for
                // kind 0 or Float for the time branch.
                val x = first as Float
                val y = second as Float
                val stickerId = sticker.id
                viewModel.stateFlow.update { st ->
                    st.copy(
                        stickerOverlays = st.stickerOverlays.map { if (it.id == stickerId) it.copy(x = x, y = y) else it }
                    )
                }
            }
            else -> {
                val start = first as Long
                val end = second as Long
                val stickerId = sticker.id
                // The duration is read once from the current state, before update runs, so the
                // clamp uses the clips present at call time. The returned pair replaces both times
                // together.
                val (startTime, endTime) = VideoEditorViewModel.clampTimeRange(
                    start,
                    end,
                    VideoEditorViewModel.durationOf(viewModel.stateFlow.value.clips)
                )
                viewModel.stateFlow.update { st ->
                    st.copy(
                        stickerOverlays = st.stickerOverlays.map {
                            if (it.id == stickerId) it.copy(startTimeMs = startTime, endTimeMs = endTime) else it
                        }
                    )
                }
            }
        }
    }
}
