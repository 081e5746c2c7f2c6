/*
 * Holds no captured state; the int kind picks one of thirty static one-argument helpers in this
 * package to run. The helpers take AnimationData, AnimationVector4D, Long, PointerInputChange,
 * Float, Offset, Velocity, PointerType, IndirectPointerInputChange, Integer or plain Object
 * values. Each branch casts the argument to its helper's type, so the caller must pair a kind with
 * the matching input.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.indirect.IndirectPointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.unit.Velocity;

import kotlin.jvm.functions.Function1;

public final class f_2 implements Function1 {
    /**
     * Set once at construction, so each call on the same instance takes the same branch.
     */
    public final int kind;

    public f_2(int i) {
        this.kind = i;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 takes an AnimationData and kind 1 takes an AnimationVector4D, and
                // AnimationDataConverter handles both.
                return AnimationDataConverter.b((AnimationData) obj);
            case 1:
                return AnimationDataConverter.a((AnimationVector4D) obj);
            case 2:
                return NonTouchScrollingLogicKt$busyReceive$2$job$1.a((Long) obj);
            case 3:
                return TransformableKt$detectNonTouchGestures$2.f((PointerInputChange) obj);
            case 4:
                return TransformableKt$detectNonTouchGestures$2.a((PointerInputChange) obj);
            case 5:
                return TransformableKt$detectNonTouchGestures$2.g((PointerInputChange) obj);
            case 6:
                return AnchoredDraggableDefaults.a((Float) obj);
            case 7:
                // Kinds 7, 8 and 11 to 15 pass the argument uncast, so any object reaches those
                // helpers without a cast check.
                return AnchoredDraggableKt.c(obj);
            case 8:
                return AnchoredDraggableKt.e(obj);
            case 9:
                return AnchoredDraggableKt.b((PointerType) obj);
            case 10:
                return AnchoredDraggableKt.a((Integer) obj);
            case 11:
                return AnchoredDraggableState.c(obj);
            case 12:
                return AnchoredDraggableState.b(obj);
            case 13:
                return AnchoredDraggableState.Companion.f(obj);
            case 14:
                return AnchoredDraggableState.Companion.e(obj);
            case 15:
                return AnchoredDraggableState.Companion.c(obj);
            case 16:
                // Kinds 16 to 19 all accept an Offset, so swapping one for another raises no cast
                // error. Only the kind value tells them apart.
                return DragGestureDetectorKt.r((Offset) obj);
            case 17:
                return DragGestureDetectorKt.q((Offset) obj);
            case 18:
                return DragGestureDetectorKt.g((Offset) obj);
            case 19:
                return DragGestureDetectorKt.j((Offset) obj);
            case 20:
                return DragGestureDetectorKt.m((PointerInputChange) obj);
            case 21:
                return Draggable2DElement.a((PointerType) obj);
            case 22:
                return Draggable2DKt.a((Offset) obj);
            case 23:
                return Draggable2DKt.c((Velocity) obj);
            case 24:
                return DraggableElement.a((PointerType) obj);
            case 25:
                return IndirectPointerInputEventSmoother.a((IndirectPointerInputChange) obj);
            case 26:
                return IndirectPointerInputEventSmoother.b((IndirectPointerInputChange) obj);
            case 27:
                return OffsetSmoother.b((Long) obj);
            case 28:
                return OffsetSmoother.a((Long) obj);
            // Reached for kind 29 and for any unlisted value, including negatives. An argument
            // that is not a Float fails the cast here.
            default:
                return TargetedFlingBehaviorKt.a((Float) obj);
        }
    }
}
