/*
 * Runs Compose's detectDragGestures in the given pointer input scope. It passes four callbacks in
 * that function's start, end, cancel and drag order: a StateUpdater over dragState, a
 * DraggableOffsetUpdater, a BooleanStateAction over dragState, and a PanelContentLambda. The end
 * and drag callbacks both receive the offset bounds, the pixel size, density, onDrag and both
 * pairs of offset states, so they work on the same values. dragState is shared by the start, end
 * and cancel callbacks.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import live.vync.features.editor.cinema.panels.PanelContentLambda;
import live.vync.features.livestream.components.molecules.BooleanStateAction;
import live.vync.features.livestream.components.molecules.StateUpdater;

public final class LivestreamDragHandler implements PointerInputEventHandler {

    public final MutableState dragState;

    public final Density density;

    public final int heightPx;

    public final Function1 onDrag;

    public final MutableFloatState offsetX;

    public final MutableFloatState offsetY;

    /**
     * Passed with minOffset to both the end and the drag callbacks; this class never reads either
     * bound itself.
     */
    public final float maxOffset;

    public final float minOffset;

    public final int widthPx;

    /**
     * A second float pair, next to offsetX and offsetY, that is handed to the same two callbacks.
     */
    public final MutableFloatState privateX;

    public final MutableFloatState privateY;

    public LivestreamDragHandler(float minOffset, float maxOffset, int widthPx, int heightPx, MutableFloatState offsetX, MutableFloatState offsetY,
            MutableFloatState privateX, MutableFloatState privateY, MutableState dragState,
            Density density, Function1 onDrag) {
        this.dragState = dragState;
        this.onDrag = onDrag;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.density = density;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.minOffset = minOffset;
        this.maxOffset = maxOffset;
        this.privateX = privateX;
        this.privateY = privateY;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        return DragGestureDetectorKt.detectDragGestures(
            pointerInputScope,
            new StateUpdater(this.dragState, 2),
            new DraggableOffsetUpdater(this.minOffset, this.maxOffset, this.widthPx, this.heightPx, this.offsetX, this.offsetY, this.privateX, this.privateY, this.dragState, this.density, this.onDrag),
            new BooleanStateAction(this.dragState, 1),
            new PanelContentLambda(this.density, this.widthPx, this.heightPx, this.minOffset, this.maxOffset, this.onDrag, this.privateX, this.privateY, this.offsetX, this.offsetY),
            continuation);
    }
}
