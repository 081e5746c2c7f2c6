/*
 * Writes a float from a callback into one sticker overlay in the image editor's UI state. Mode 0
 * sets its scale and any other mode sets its rotation. Each call runs captureSnapshot, then swaps
 * in a copied state with compareAndSet.
 */
package live.vync.features.editor

import live.vync.features.editor.models.StickerOverlay

class StickerOverlayUpdater(val viewModel: ImageEditorViewModel, val overlay: StickerOverlay, val mode: Int) : ((Float) -> Unit) {
    override fun invoke(v: Float) {
        when (mode) {
            0 -> {
                // Runs once per call, before the retry loop, so a failed swap does not call it
                // again.
                viewModel.captureSnapshot()
                val stateFlow = viewModel.uiState
                // Retry until the state is swapped without a concurrent change in between.
                while (true) {
                    val state = stateFlow.value
                    val updated = state.copy(
                        stickerOverlays = state.stickerOverlays.map {
                            // Only the captured overlay's id is used, so the copy keeps the
                            // current state's other fields. Overlays with other ids and the list
                            // order are unchanged.
                            if (it.id == overlay.id) it.copy(
                                scale = v
                            ) else it
                        }
                    )
                    if (stateFlow.compareAndSet(state, updated)) break
                }
            }
            else -> {
                viewModel.captureSnapshot()
                val stateFlow = viewModel.uiState
                // Retry until the state is swapped without a concurrent change in between.
                while (true) {
                    val state = stateFlow.value
                    val updated = state.copy(
                        stickerOverlays = state.stickerOverlays.map {
                            if (it.id == overlay.id) it.copy(
                                rotation = v
                            ) else it
                        }
                    )
                    if (stateFlow.compareAndSet(state, updated)) break
                }
            }
        }
    }
}
