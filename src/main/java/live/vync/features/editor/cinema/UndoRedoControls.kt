package live.vync.features.editor.cinema

/**
 * Holds the state and callbacks used to drive the Undo/Redo buttons.
 */
data class UndoRedoControls(
    val canUndo: Boolean,
    val canRedo: Boolean,
    val onUndo: () -> Unit,
    val onRedo: () -> Unit
)
