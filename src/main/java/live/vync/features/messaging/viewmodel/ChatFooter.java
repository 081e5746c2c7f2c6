/*
 * Empty final class; MessageHighlight keeps one instance in a private static field.
 */
package live.vync.features.messaging.viewmodel;

public final class ChatFooter {
}
