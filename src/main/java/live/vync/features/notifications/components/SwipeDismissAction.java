/*
 * Runs when a horizontal drag on a notification card ends, turning the current offset held in
 * shared MutableState into a resting position and clearing the dragging flag. The offset and
 * dragging states are shared with the other drag callbacks built in SwipeGestureHandler, so
 * whatever they wrote during the drag is what this reads.
 */
package live.vync.features.notifications.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import live.vync.features.notifications.models.Notification;

public final class SwipeDismissAction implements Function0 {
    public final float dismissThreshold;
    public final Notification notification;
    public final Function0 onMarkRead;
    public final float revealWidth;
    public final MutableState offsetX;
    public final MutableState isDragging;

    public SwipeDismissAction(float dismissThreshold, Notification notification, Function0 onMarkRead,
            float revealWidth, MutableState offsetX, MutableState isDragging) {
        this.dismissThreshold = dismissThreshold;
        this.notification = notification;
        this.onMarkRead = onMarkRead;
        this.revealWidth = revealWidth;
        this.offsetX = offsetX;
        this.isDragging = isDragging;
    }

    // On drag end: past the threshold marks the card read and snaps back; otherwise it snaps
    // open when dragged past half of the reveal width, or closed.
    @Override
    public final Object invoke() {
        Float zero = 0.0F;
        Regex pattern = NotificationCardKt.textPattern;
        MutableState offset = this.offsetX;
        // The comparison is strict, so an offset exactly at the threshold is not a dismiss; with
        // threshold 100, offset 120 marks an unread card read and resets to 0, while offset 100
        // goes to the reveal check and also ends at 0.
        if (((Number) offset.getValue()).floatValue() > this.dismissThreshold) {
            if (this.notification.getUnread()) {
                onMarkRead.invoke();
            }
            offset.setValue(zero);
        } else {
            float floatValue = ((Number) offset.getValue()).floatValue();
            float revealed = -revealWidth;
            // Example with revealWidth 80: the halfway point is -40, so -50 snaps to -80 (open)
            // and -30 or any positive offset snaps to 0.
            if (floatValue <= revealed / 2.0F) {
                offset.setValue(revealed);
            } else {
                offset.setValue(zero);
            }
        }
        Boolean dragging = Boolean.FALSE;
        // Cleared on every path, after the offset is set.
        this.isDragging.setValue(dragging);
        return Unit.INSTANCE;
    }
}
