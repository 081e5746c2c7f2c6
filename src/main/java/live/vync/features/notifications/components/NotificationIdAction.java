/*
 * Binds a two-argument callback to an action key and a notification so it can fire with no
 * arguments, passing the key first and the notification id second. Both switch branches make the
 * same call, so every kind value produces the same result.
 */
package live.vync.features.notifications.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.notifications.models.Notification;

public final class NotificationIdAction implements Function0 {
    public final int kind;
    public final Function2 callback;
    public final String actionKey;
    public final Notification notification;

    public NotificationIdAction(Function2 callback, String actionKey, Notification notification, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.actionKey = actionKey;
        this.notification = notification;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // The id is fetched on each invocation, so a null notification fails here
                    // rather than in the constructor.
                    String id = notification.getId();
                    callback.invoke(actionKey, id);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String id = notification.getId();
                    callback.invoke(actionKey, id);
                    return Unit.INSTANCE;
                }
        }
    }
}
