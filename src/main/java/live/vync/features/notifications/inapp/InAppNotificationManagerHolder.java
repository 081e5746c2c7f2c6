/*
 * Holds a single shared InAppNotificationManager_Factory, created when the class is initialized.
 */
package live.vync.features.notifications.inapp;

public abstract class InAppNotificationManagerHolder {
    public static final InAppNotificationManager_Factory INSTANCE = new InAppNotificationManager_Factory();
}
