/*
 * A pointer-input handler that, for a given pointer input scope, runs a per-gesture block through
 * awaitEachGesture. awaitEachGesture repeats the block for each gesture while the coroutine stays
 * active. The block gets the two start coordinates and the two shared states, which are passed by
 * reference, so its writes are seen by whoever else holds those states.
 */
package live.vync.features.messaging.documents;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

public final class PdfPagesGestureHandler implements PointerInputEventHandler {
    public final float startX;
    public final float startY;
    public final MutableFloatState offsetHolder;
    public final MutableState gestureState;

    public PdfPagesGestureHandler(float f, float f2, MutableFloatState mutableFloatState, MutableState mutableState) {
        this.startX = f;
        this.startY = f2;
        this.offsetHolder = mutableFloatState;
        this.gestureState = mutableState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        MutableState mutableState = this.gestureState;
        float f = this.startX;
        float f2 = this.startY;
        MutableFloatState mutableFloatState = this.offsetHolder;
        // One block object is built per invoke call and reused for every gesture within it. The
        // suspend result of awaitEachGesture is returned as is.
        return ForEachGestureKt.awaitEachGesture(pointerInputScope, new PdfPagesViewKt$PdfPagesView$1$1$1$1(f, f2, mutableFloatState, mutableState, null), continuation);
    }
}
