/*
 * Binds an AnchoredDraggableNode and its AnchoredDragScope into a one-argument function backed by
 * AnchoredDraggableNode$drag$2. Kind 0 passes an Offset to helper a.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1 {
    public final int kind;
    public final AnchoredDraggableNode node;
    public final AnchoredDragScope scope;

    public c_2(AnchoredDraggableNode anchoredDraggableNode, AnchoredDragScope anchoredDragScope, int i) {
        this.kind = i;
        this.node = anchoredDraggableNode;
        this.scope = anchoredDragScope;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AnchoredDraggableNode$drag$2.a(this.node, this.scope, (Offset) obj);
            // Every kind other than 0 lands here, and it expects a DragEvent.DragDelta argument
            // for helper f.
            default:
                return AnchoredDraggableNode$drag$2.f(this.node, this.scope, (DragEvent.DragDelta) obj);
        }
    }
}
