/*
 * Declares an empty final class with no fields or methods.
 */
package live.vync.features.notifications.chat;

public final class ReservedChatTypeA {
}
