/*
 * A bundle of five callbacks that NotificationSSEClient and SseConnectionCallback invoke without
 * null checks. Every listener registered in the client's list must therefore supply non-null
 * functions.
 */
package live.vync.features.notifications.sse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import live.vync.features.notifications.models.Notification;

public final class SseListener {
    /**
     * This callback receives both new_notification and notification_update events.
     */
    public final Function1<Notification, Unit> onNewNotification;
    /**
     * The count it receives is 0 when the payload's count is missing or not an integer.
     */
    public final Function1<Integer, Unit> onUnreadCountChanged;
    public final Function0<Unit> onConnected;
    public final Function0<Unit> onDisconnected;
    public final Function1<Throwable, Unit> onError;

    public SseListener(Function1<Notification, Unit> onNewNotification, Function1<Integer, Unit> onUnreadCountChanged,
            Function0<Unit> onConnected, Function0<Unit> onDisconnected, Function1<Throwable, Unit> onError) {
        this.onNewNotification = onNewNotification;
        this.onUnreadCountChanged = onUnreadCountChanged;
        this.onConnected = onConnected;
        this.onDisconnected = onDisconnected;
        this.onError = onError;
    }
}
