package live.vync.features.notifications.sse;

import live.social.features.home.models.ModelDefaultsSupplier;
import live.vync.features.notifications.viewmodel.NotificationEventHandler;

/**
 * Callback bundle for one subscriber. The client invokes these handlers without null checks.
 */
public final class SseListener {
    public final NotificationEventHandler onNewNotification;
    public final NotificationEventHandler onUnreadCountChanged;
    public final ModelDefaultsSupplier onConnected;
    public final ModelDefaultsSupplier onDisconnected;
    public final TransitionLambda onError;

    public SseListener(NotificationEventHandler onNewNotification, NotificationEventHandler onUnreadCountChanged,
            ModelDefaultsSupplier onConnected, ModelDefaultsSupplier onDisconnected, TransitionLambda onError) {
        this.onNewNotification = onNewNotification;
        this.onUnreadCountChanged = onUnreadCountChanged;
        this.onConnected = onConnected;
        this.onDisconnected = onDisconnected;
        this.onError = onError;
    }
}
