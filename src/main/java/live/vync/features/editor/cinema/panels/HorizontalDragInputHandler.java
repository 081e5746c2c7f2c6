/*
 * Installs horizontal drag handling on the timeline. Each pointer-input pass calls Compose's
 * detectHorizontalDragGestures with four handlers. All of them share the same view model, the
 * dragOffsetX and dragOffsetY states, and, for the start and drag handlers, the track width,
 * items, segments and haptic feedback. The end and cancel handlers are both TimelineSeekCommit
 * instances that differ only by their last kind argument, 0 or 1.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import java.util.List;

import kotlin.coroutines.Continuation;

import live.vync.features.editor.VideoEditorViewModel;

public final class HorizontalDragInputHandler implements PointerInputEventHandler {

    public final VideoEditorViewModel viewModel;

    /**
     * Passed to the start and drag handlers. The end and cancel handlers receive scale instead.
     */
    public final double trackWidth;

    public final List items;

    public final List segments;

    public final HapticFeedback haptic;

    /**
     * Shared mutable state, so the drag handlers and the commit handlers see each other's writes.
     */
    public final MutableState dragOffsetX;

    public final MutableState dragOffsetY;

    /**
     * Goes only to the two TimelineSeekCommit handlers.
     */
    public final double scale;

    public HorizontalDragInputHandler(
            VideoEditorViewModel viewModel,
            double trackWidth,
            List items,
            List segments,
            HapticFeedback haptic,
            MutableState dragOffsetX,
            MutableState dragOffsetY,
            double scale) {
        super();
        this.viewModel = viewModel;
        this.trackWidth = trackWidth;
        this.items = items;
        this.segments = segments;
        this.haptic = haptic;
        this.dragOffsetX = dragOffsetX;
        this.dragOffsetY = dragOffsetY;
        this.scale = scale;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        // Read once, so all four handlers get the same view model instance.
        VideoEditorViewModel vM = this.viewModel;
        // The arguments follow the library's order of onDragStart, onDragEnd, onDragCancel and
        // onHorizontalDrag. The suspend result is returned as is, so suspension passes through to
        // the caller.
        return DragGestureDetectorKt.detectHorizontalDragGestures(
                scope,
                new TimelineDragUpdateHandler(
                        scope,
                        vM,
                        this.trackWidth,
                        this.items,
                        this.segments,
                        this.haptic,
                        this.dragOffsetX,
                        this.dragOffsetY
                ),
                new TimelineSeekCommit(
                        this.scale,
                        vM,
                        this.dragOffsetY,
                        this.dragOffsetX,
                        0
                ),
                new TimelineSeekCommit(
                        this.scale,
                        vM,
                        this.dragOffsetY,
                        this.dragOffsetX,
                        1
                ),
                new TimelineDragChangeHandler(
                        scope,
                        vM,
                        this.trackWidth,
                        this.items,
                        this.segments,
                        this.haptic,
                        this.dragOffsetX,
                        this.dragOffsetY
                ),
                continuation
        );
    }
}
