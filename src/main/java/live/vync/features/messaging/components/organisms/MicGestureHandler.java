/*
 * Supplies the pointer-input handler for a microphone gesture. Each time it runs, it calls
 * awaitEachGesture on the given scope with a fresh gesture block built from the stored start
 * coordinates and states. dragX and dragY are MutableFloatState, so the block can write to them
 * and share those values with whatever reads them. The other states are handed on as read-only
 * State.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

public final class MicGestureHandler implements PointerInputEventHandler {
    /**
     * initialX and initialY are copied into every new gesture block, so each gesture starts from
     * the same values fixed at construction.
     */
    public final float initialX;
    public final float initialY;
    public final State cancelState;
    public final State lockState;
    public final MutableFloatState dragX;
    public final MutableFloatState dragY;
    public final State lockedState;
    public final State recordingState;
    public final State sendState;

    public MicGestureHandler(float initialX, float initialY, State cancelState, State lockState, MutableFloatState dragX, MutableFloatState dragY, State lockedState, State recordingState, State sendState) {
        this.initialX = initialX;
        this.initialY = initialY;
        this.cancelState = cancelState;
        this.lockState = lockState;
        this.dragX = dragX;
        this.dragY = dragY;
        this.lockedState = lockedState;
        this.recordingState = recordingState;
        this.sendState = sendState;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        State sendState = this.sendState;
        float initialX = this.initialX;
        float initialY = this.initialY;
        State cancelState = this.cancelState;
        State lockState = this.lockState;
        MutableFloatState dragX = this.dragX;
        MutableFloatState dragY = this.dragY;
        State lockedState = this.lockedState;
        State recordingState = this.recordingState;
        // awaitEachGesture repeats the block for each gesture until the coroutine is cancelled,
        // and its suspending result is returned directly. The block's constructor takes sendState
        // last, not first as it is read here, so argument order must follow that constructor.
        return ForEachGestureKt.awaitEachGesture(scope, new MessageInputKt$MessageInput$24$1$3$micGestureModifier$1$1$1(initialX, initialY, cancelState, lockState, dragX, dragY, lockedState, recordingState, sendState, null), continuation);
    }
}
