/*
 * Pairs two held objects with a single call argument and chooses the helper by kind. Kinds 0 and 1
 * forward a DragEvent.DragDelta together with a drag scope and its node. Kind 2 passes a
 * ContentInViewNode.Request and a Throwable to BringIntoViewRequestPriorityQueue.a.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class q_2 implements Function1 {
    /**
     * The meaning of first and second depends on kind. Each branch casts both to its own types.
     */
    public final Object first;
    public final int kind;
    public final Object second;

    public q_2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Draggable2DNode$drag$2.a((Drag2DScope) this.first, (Draggable2DNode) this.second, (DragEvent.DragDelta) obj);
            case 1:
                return DraggableNode$drag$2.a((DragScope) this.first, (DraggableNode) this.second, (DragEvent.DragDelta) obj);
            case 2:
                return BringIntoViewRequestPriorityQueue.a((BringIntoViewRequestPriorityQueue) this.first,
                        (ContentInViewNode.Request) this.second, (Throwable) obj);
            // Any other kind passes a Long, together with a held Function1, to
            // UpdatableAnimationState.a.
            default:
                return UpdatableAnimationState.a((UpdatableAnimationState) this.first, (Function1) this.second, (Long) obj);
        }
    }
}
