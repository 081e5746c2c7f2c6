/*
 * Installs horizontal drag detection for an audio seek bar, wiring the detector's four callbacks
 * to actions that share the same dragging, width, progress and position states. Drag start goes to
 * a VoiceActionLambda, drag end to SliderSeekAction, which seeks playback and clears dragging, and
 * cancel to a StateToggleAction over dragging. Each move step goes to HorizontalDragHandler
 * variant 0, which turns the pointer x into a progress fraction of the width.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

import live.vync.features.chat.voice.VoiceActionLambda;
import live.vync.features.livestream.panel.StateToggleAction;

public final class HorizontalDragGestureHandler implements PointerInputEventHandler {
    public final MutableState dragging;
    public final MutableFloatState width;
    public final MutableFloatState progress;
    /**
     * Track length in the unit of the seek target; SliderSeekAction multiplies the dragged
     * fraction by it.
     */
    public final int duration;
    public final String audioId;
    public final MutableIntState position;

    public HorizontalDragGestureHandler(MutableState dragging, MutableFloatState width, MutableFloatState progress,
            int duration, String audioId, MutableIntState position) {
        this.dragging = dragging;
        this.width = width;
        this.progress = progress;
        this.duration = duration;
        this.audioId = audioId;
        this.position = position;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        // The argument order follows detectHorizontalDragGestures: start, end, cancel, then the
        // per-move handler; reordering would attach seeking to the wrong phase.
        return DragGestureDetectorKt.detectHorizontalDragGestures(scope,
                new VoiceActionLambda(dragging, width, progress, 22),
                new SliderSeekAction(duration, audioId, progress, position, dragging),
                new StateToggleAction(dragging, 18), new HorizontalDragHandler(width, progress, 0), continuation);
    }
}
