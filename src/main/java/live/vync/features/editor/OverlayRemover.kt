package live.vync.features.editor

// Removes the overlay with the given id: kind 0 targets text overlays, any other kind sticker overlays.
class OverlayRemover(private val overlayId: String, private val kind: Int) : (ImageEditorState) -> ImageEditorState {
    override fun invoke(state: ImageEditorState): ImageEditorState = when (kind) {
        // Clears the selection even if no overlay matched or another overlay was selected.
        0 -> state.copy(textOverlays = state.textOverlays.filterNot { it.id == overlayId }, selectedTextId = null)
        else -> state.copy(stickerOverlays = state.stickerOverlays.filterNot { it.id == overlayId }, selectedStickerId = null)
    }
}
