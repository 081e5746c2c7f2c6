package app.notification;

import live.vync.features.notifications.service.NotificationSyncService_Factory;

/** Holds the one NotificationSyncService_Factory that its create() hands out. */
public abstract class NotificationSyncServiceHolder {
    public static final NotificationSyncService_Factory INSTANCE = new NotificationSyncService_Factory();
}
