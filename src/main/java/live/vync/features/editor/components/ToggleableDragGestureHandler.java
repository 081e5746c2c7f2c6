/*
 * Pointer input handler that runs Compose drag detection only when enabled, passing the drag
 * start, end and drag callbacks through small wrappers.
 */
package live.vync.features.editor.components;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.cinema.panels.ActionInvoker;

public final class ToggleableDragGestureHandler implements PointerInputEventHandler {
    public final boolean enabled;
    public final Function2 onDragStart;
    public final Function0 onDragEnd;
    public final Function2 onDrag;

    public ToggleableDragGestureHandler(boolean enabled, Function2 onDragStart, Function0 onDragEnd, Function2 onDrag) {
        this.enabled = enabled;
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
        this.onDrag = onDrag;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // When disabled it returns at once, so no drag detection runs in this pointer input block.
        if (!this.enabled) {
            return Unit.INSTANCE;
        }
        // onDragEnd fills both the end slot and the cancel slot of detectDragGestures, each behind
        // its own separately built wrapper.
        return DragGestureDetectorKt.detectDragGestures(pointerInputScope, new androidx.compose.animation.core.m_2(2, this.onDragStart), new ActionInvoker(4, this.onDragEnd), new ActionInvoker(5, this.onDragEnd), new androidx.compose.runtime.saveable.b_2(3, this.onDrag), continuation);
    }
}
