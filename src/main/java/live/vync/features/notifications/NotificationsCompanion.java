/*
 * Declares an empty final class; Notifications.Companion holds an instance.
 */
package live.vync.features.notifications;

public final class NotificationsCompanion {
}
