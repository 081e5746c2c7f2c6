/*
 * Applies a float to one text overlay matched by id, after capturing a snapshot. The state is
 * replaced in a compare-and-set retry loop, so a concurrent write forces a recompute.
 */
package live.vync.features.editor

import live.vync.features.editor.models.TextOverlay

/**
 * Applies a new value to one text layer: kind 0 sets its rotation, any other kind
 * its scale.
 */
class TextOverlayUpdater(
    val viewModel: ImageEditorViewModel,
    val overlay: TextOverlay,
    val kind: Int,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        val overlayId = overlay.id
        // This is captured once per call, before the loop, so retries do not capture it again.
        viewModel.captureSnapshot()
        val uiState = viewModel.uiState
        do {
            val state = uiState.value
            val updated = state.copy(
                textOverlays = state.textOverlays.map { current ->
                    if (current.id == overlayId) {
                        if (kind == 0) current.copy(rotation = value)
                        else current.copy(scale = value)
                    } else current
                }
            )
        } while (!uiState.compareAndSet(state, updated))
    }
}
