/*
 * Declares an empty final class with no fields or methods.
 */
package live.social.features.messaging.websocket;

public final class WebSocketPlaceholder {
}
