/*
 * Installs horizontal drag detection on a notification card, wiring the four drag callbacks to the
 * same offsetX and isDragging states. The start callback receives isDragging, the end callback is
 * a SwipeDismissAction that settles the card, the cancel callback receives both states, and the
 * per-drag callback receives dragLimit and offsetX.
 */
package live.vync.features.notifications.components;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.components.molecules.SheetResetAction;
import live.vync.features.messaging.components.organisms.StateUpdater;
import live.vync.features.notifications.models.Notification;

public final class SwipeGestureHandler implements PointerInputEventHandler {
    public final MutableState isDragging;
    /**
     * Positive offset past which a released drag counts as a dismiss; it is read only by the
     * SwipeDismissAction built below.
     */
    public final float dismissThreshold;
    public final Notification notification;
    public final Function0 onMarkRead;
    public final float revealWidth;
    public final MutableState offsetX;
    public final float dragLimit;

    public SwipeGestureHandler(MutableState isDragging, float dismissThreshold, Notification notification,
            Function0 onMarkRead, float revealWidth, MutableState offsetX, float dragLimit) {
        this.isDragging = isDragging;
        this.dismissThreshold = dismissThreshold;
        this.notification = notification;
        this.onMarkRead = onMarkRead;
        this.revealWidth = revealWidth;
        this.offsetX = offsetX;
        this.dragLimit = dragLimit;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        MutableState dragging;
        MutableState offset;
        // Argument order follows detectHorizontalDragGestures: onDragStart, onDragEnd,
        // onDragCancel, then onHorizontalDrag; the callback objects are created once per call of
        // this handler and reused for every gesture it detects.
        return DragGestureDetectorKt.detectHorizontalDragGestures(scope, new StateUpdater(dragging = this.isDragging, 18),
                new SwipeDismissAction(dismissThreshold, notification, onMarkRead, revealWidth, offset = this.offsetX,
                        dragging),
                new SheetResetAction(offset, dragging, 3),
                new androidx.compose.material3.carousel.g_2(dragLimit, offset), continuation);
    }
}
