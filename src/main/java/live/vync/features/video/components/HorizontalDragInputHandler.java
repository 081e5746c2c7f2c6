/*
 * Wires horizontal drag detection into a pointer input scope. invoke runs the suspending
 * detectHorizontalDragGestures, which keeps waiting for gestures until the scope is cancelled.
 * Four handlers built over the shared states are supplied in the library's positional order: drag
 * start, drag end, drag cancel, then each horizontal drag event. Swapping any two arguments would
 * change which handler runs for which event.
 */
package live.vync.features.video.components;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import live.vync.features.editor.cinema.animation.ResetCallback;
import live.vync.features.messaging.components.molecules.HorizontalDragHandler;
import live.vync.features.profile.screens.ProfileActionRunner;
import live.vync.features.settings.screens.SettingsScreenCallback;

public final class HorizontalDragInputHandler implements PointerInputEventHandler {
    public final State state;
    public final MutableState mutableState;
    public final MutableFloatState offsetState;
    public final MutableFloatState dragOffsetState;
    /**
     * Only the drag-end handler receives this callback; the start, cancel and per-drag handlers
     * work on the states alone.
     */
    public final Function1 callback;

    public HorizontalDragInputHandler(State state, MutableState mutableState, MutableFloatState offsetState, MutableFloatState dragOffsetState, Function1 callback) {
        this.callback = callback;
        this.state = state;
        this.mutableState = mutableState;
        this.offsetState = offsetState;
        this.dragOffsetState = dragOffsetState;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Function1 function1 = this.callback;
        // The continuation is passed straight through, so this handler stays suspended for as long
        // as gesture detection runs.
        return DragGestureDetectorKt.detectHorizontalDragGestures(pointerInputScope, new SettingsScreenCallback(this.state, this.mutableState, this.offsetState, this.dragOffsetState), new ProfileActionRunner(function1, this.state, this.dragOffsetState, this.mutableState), new ResetCallback(this.state, this.mutableState), new HorizontalDragHandler(this.dragOffsetState, this.offsetState, 1), continuation);
    }
}
