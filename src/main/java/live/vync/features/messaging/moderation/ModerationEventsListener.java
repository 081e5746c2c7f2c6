/*
 * Declares a listener type with no methods, so implementing it imposes no obligations.
 */
package live.vync.features.messaging.moderation;

public interface ModerationEventsListener {
}
