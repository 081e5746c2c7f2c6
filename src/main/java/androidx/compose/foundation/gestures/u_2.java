/*
 * Binds one held owner object into a one-argument function, and kind picks both the owner's
 * expected type and the helper. Kinds 0 to 2 pass the owner first and the argument second.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class u_2 implements Function1 {
    public final Object owner;
    public final int kind;

    public u_2(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    public final Object invoke(Object obj) {
        // Read once before the switch so every branch casts the same reference.
        Object obj2 = this.owner;
        switch (this.kind) {
            case 0:
                return Scrollable2DNode$drag$2$1.a((NestedScrollScope) obj2, (DragEvent.DragDelta) obj);
            case 1:
                return ScrollingLogic2D.a((ScrollingLogic2D) obj2, (Offset) obj);
            case 2:
                return TransformableNode.a((TransformableNode) obj2, (Offset) obj);
            case 3:
                // Kind 3 reverses the order: the argument goes first and the owner, used as a
                // Function1, goes second.
                return AnchoredDraggableState.Companion.g(obj, (Function1) obj2);
            // Any other kind, including negatives, treats the owner as a Function0 and the
            // argument as a PointerInputChange.
            default:
                return DragGestureDetectorKt.i((Function0) obj2, (PointerInputChange) obj);
        }
    }
}
