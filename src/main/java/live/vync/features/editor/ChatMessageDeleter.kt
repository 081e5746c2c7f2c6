/*
 * Applies one edit to a single sticker overlay when the editor UI calls it with a value, and the
 * kind fixed at construction picks the edit. Kinds 0 and 1 write the matching sticker's rotation
 * or scale into the view model's state flow. Every other kind passes an OverlayAnimationData to
 * setOverlayAnimation with the flag true.
 */
package live.vync.features.editor

import kotlinx.coroutines.flow.update
import live.vync.features.editor.cinema.animation.OverlayAnimationData
import live.vync.features.editor.models.StickerOverlay

class ChatMessageDeleter(
    val viewModel: VideoEditorViewModel,
    val sticker: StickerOverlay,
    val kind: Int
) : Function1<Any?, Unit> {

    // kind selects which property of the sticker this callback edits
    override fun invoke(arg: Any?) {
        // Each branch casts the argument with no check, so a value of the wrong type throws, and
        // each kind must be fed by its matching caller.
        when (kind) {
            0 -> {
                val rotation = arg as Float
                val stickerId = sticker.id
                // update reruns the lambda if the state changed at the same time. The map replaces
                // every sticker whose id matches and leaves the list unchanged when none does.
                viewModel.stateFlow.update { st ->
                    st.copy(
                        stickerOverlays = st.stickerOverlays.map { if (it.id == stickerId) it.copy(rotation = rotation) else it }
                    )
                }
            }
            1 -> {
                val scale = arg as Float
                val stickerId = sticker.id
                viewModel.stateFlow.update { st ->
                    st.copy(
                        stickerOverlays = st.stickerOverlays.map { if (it.id == stickerId) it.copy(scale = scale) else it }
                    )
                }
            }
            else -> {
                val data = arg as OverlayAnimationData
                val stickerId = sticker.id
                viewModel.setOverlayAnimation(stickerId, true, data)
            }
        }
    }
}
