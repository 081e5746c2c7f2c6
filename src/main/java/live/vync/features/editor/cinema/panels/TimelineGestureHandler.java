/*
 * Pointer input handler for the timeline that runs a gesture-reading block through
 * awaitEachGesture, which restarts the block after each gesture ends. The block is given the
 * shared dragState float, so it can read and write the drag value.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

public final class TimelineGestureHandler implements PointerInputEventHandler {
    public final MutableFloatState dragState;

    public TimelineGestureHandler(MutableFloatState dragState) {
        this.dragState = dragState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        return ForEachGestureKt.awaitEachGesture(pointerInputScope,
                new MultiClipTimelineKt$MultiClipTimeline$2$2$1$1(this.dragState, null), continuation);
    }
}
