/*
 * Handles pointer input by running one suspending block per gesture: invoke passes the start
 * callback, both mutable states and the result callback into
 * ChatMessageRowKt$ChatMessageRow$4$2$3$1$1. It hands that block to awaitEachGesture, which runs
 * it again for each new gesture while the pointer-input coroutine is active.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatMessageGestureHandler implements PointerInputEventHandler {
    public final Function0 onGestureStart;

    public final MutableState firstState;

    public final MutableState secondState;

    public final Function1 onGestureResult;

    public ChatMessageGestureHandler(Function0 onGestureStart, MutableState firstState, MutableState secondState, Function1 onGestureResult) {
        this.onGestureStart = onGestureStart;
        this.firstState = firstState;
        this.secondState = secondState;
        this.onGestureResult = onGestureResult;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Function1 function1 = this.onGestureResult;
        Function0 function0 = this.onGestureStart;
        MutableState mutableState = this.firstState;
        MutableState otherState = this.secondState;
        // Suspends until the gesture loop stops, for example when the pointer input is cancelled,
        // so this call does not return between gestures.
        return ForEachGestureKt.awaitEachGesture(pointerInputScope, new ChatMessageRowKt$ChatMessageRow$4$2$3$1$1(function0, mutableState, otherState, function1, null), continuation);
    }
}
