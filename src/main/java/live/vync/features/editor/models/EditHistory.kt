package live.vync.features.editor.models

/**
 * A purely functional undo/redo stack of state snapshots.
 *
 * Every operation returns a new [EditHistory]; instances are immutable.
 *
 * [push] keeps at most `limit` past entries (default [DEFAULT_LIMIT]), dropping the oldest first.
 */
data class EditHistory<T>(
    val past: List<T> = emptyList(),
    val future: List<T> = emptyList(),
) {
    val canUndo: Boolean get() = past.isNotEmpty()
    val canRedo: Boolean get() = future.isNotEmpty()

    /** A committed action: [present] becomes the undo target and the redo stack is discarded. */
    fun push(present: T, limit: Int = DEFAULT_LIMIT): EditHistory<T> {
        // A zero or negative limit throws IllegalArgumentException.
        require(limit > 0) { "history limit must be positive" }
        // Appends, then trims from the front: with limit 30 and 30 past entries, a push drops the
        // oldest and leaves 30.
        val nextPast = (past + present).let { if (it.size > limit) it.takeLast(limit) else it }
        return EditHistory(nextPast, emptyList())
    }

    /** Step back. [present] is the state being replaced; it becomes redoable. Null at the bottom. */
    fun undo(present: T): Step<T>? {
        val target = past.lastOrNull() ?: return null
        // undo and redo do not apply the limit; each moves one entry between past and future.
        return Step(target, EditHistory(past.dropLast(1), future + present))
    }

    /** Step forward. [present] is the state being replaced; it becomes undoable. Null at the top. */
    fun redo(present: T): Step<T>? {
        val target = future.lastOrNull() ?: return null
        return Step(target, EditHistory(past + present, future.dropLast(1)))
    }

    data class Step<T>(val state: T, val history: EditHistory<T>)

    companion object {
        const val DEFAULT_LIMIT = 30
    }
}
