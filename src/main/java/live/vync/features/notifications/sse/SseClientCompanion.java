/*
 * An empty type whose only instance is held in NotificationSSEClient.Companion.
 */
package live.vync.features.notifications.sse;

public final class SseClientCompanion {
}
