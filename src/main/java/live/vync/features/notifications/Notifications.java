/*
 * Holds a NotificationsCompanion instance in a static Companion field.
 */
package live.vync.features.notifications;

public abstract class Notifications {
   public static final NotificationsCompanion Companion = new NotificationsCompanion();
}
