/*
 * Wraps a caller's two-argument block as a one-argument function over PointerInputChange. Each
 * call forwards the block and the change to a drag detector helper, which one depending on kind.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class m_2 implements Function1 {
    public final Function2 block;
    public final int kind;

    public m_2(int i, Function2 function2) {
        this.kind = i;
        this.block = function2;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kind 0 goes to the long-press helper and kind 1 to the horizontal one.
            case 0:
                return DragGestureDetectorKt$detectDragGesturesAfterLongPress$5.a(this.block, (PointerInputChange) obj);
            case 1:
                return DragGestureDetectorKt$detectHorizontalDragGestures$5.f(this.block, (PointerInputChange) obj);
            // Any kind other than 0 or 1 uses the vertical helper.
            default:
                return DragGestureDetectorKt$detectVerticalDragGestures$5.f(this.block, (PointerInputChange) obj);
        }
    }
}
