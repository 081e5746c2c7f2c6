/*
 * Pointer input handler: each time Compose runs it for a PointerInputScope, it calls
 * awaitEachGesture with a handler built from the stored callback, float state and state, so that
 * handler runs once per gesture until the input scope ends.
 */
package live.vync.features.home.screens;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ZoomableImageGestureHandler implements PointerInputEventHandler {
    public final Function1 callback;
    public final MutableFloatState floatState;
    public final MutableState state;

    public ZoomableImageGestureHandler(Function1 function1, MutableFloatState mutableFloatState, MutableState mutableState) {
        this.callback = function1;
        this.floatState = mutableFloatState;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        MutableState mutableState = this.state;
        Function1 function1 = this.callback;
        MutableFloatState mutableFloatState = this.floatState;
        // The same three captured values serve every gesture, so a change one gesture makes to the
        // float state or the state is seen by the next.
        return ForEachGestureKt.awaitEachGesture(pointerInputScope, new ImageViewerScreenKt$ZoomableImage$2$1$1(function1, mutableFloatState, mutableState, null), continuation);
    }
}
