/*
 * Detects horizontal drags and reports them to onDrag through callbacks that share one FloatRef.
 */
package live.vync.features.editor.cinema

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.saveable.d_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.a_2
import live.vync.features.communities.components.CommunityActions

internal class HorizontalDragHandler(
    private val onDrag: (Float) -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Shared between the drag callbacks of one gesture
        val accumulatedDrag = Ref.FloatRef()

        // The end and cancel callbacks are built from identical arguments, so an interrupted drag
        // reaches onDrag the same way a finished one does. The FloatRef is created once per
        // pointerInput run and reused by every gesture in it.
        detectHorizontalDragGestures(
            onDragEnd = CommunityActions(5, accumulatedDrag, onDrag),
            onDragCancel = CommunityActions(5, accumulatedDrag, onDrag),
            onHorizontalDrag = d_2(a_2(accumulatedDrag, 18), 14),
        )
    }
}
