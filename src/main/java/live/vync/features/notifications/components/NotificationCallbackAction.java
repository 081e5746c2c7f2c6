/*
 * Binds a one-argument callback to a notification so a click handler can fire it with no
 * arguments. Kind 0 passes the whole Notification, while any other kind passes only the
 * notification's id, so the callback supplied must accept the type its kind delivers.
 */
package live.vync.features.notifications.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.notifications.models.Notification;

public final class NotificationCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Notification notification;

    public NotificationCallbackAction(Function1 callback, Notification notification, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.notification = notification;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    callback.invoke(notification);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The id is read when the action fires, not at construction, so a null
                    // notification fails here rather than in the constructor.
                    String id = notification.getId();
                    callback.invoke(id);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String id = notification.getId();
                    callback.invoke(id);
                    return Unit.INSTANCE;
                }
        }
    }
}
