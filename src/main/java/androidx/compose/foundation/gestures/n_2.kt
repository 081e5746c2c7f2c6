/*
 * Two-argument callback with one capture: kinds 0 and 1 pass a pointer change and Float drag
 * amount to the horizontal or vertical drag helper with a FloatRef; any other kind passes two
 * Floats to Scrollable2DNode.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

public class n_2(
    val captured: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> `DragGestureDetectorKt$detectHorizontalDragGestures$5`.a(
            captured as Ref.FloatRef,
            p1 as PointerInputChange,
            p2 as Float
        )
        1 -> `DragGestureDetectorKt$detectVerticalDragGestures$5`.a(
            captured as Ref.FloatRef,
            p1 as PointerInputChange,
            p2 as Float
        )
        else -> Scrollable2DNode.c(captured as Scrollable2DNode, p1 as Float, p2 as Float)
    }
}
