package live.vync.features.editor.cinema

import kotlin.jvm.internal.Ref

/** Resets the drag accumulation – used as onDragEnd and onDragCancel */
internal class DragResetCallback(private val offset: Ref.FloatRef) : () -> Unit {
    override fun invoke() {
        // Zeroing on end or cancel keeps distance from carrying into the next gesture.
        offset.element = 0f
    }
}
