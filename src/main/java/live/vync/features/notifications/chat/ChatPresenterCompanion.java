/*
 * Declares an empty class; ChatNotificationPresenter keeps one instance as Companion.
 */
package live.vync.features.notifications.chat;

public final class ChatPresenterCompanion {
}
