/*
 * Empty final class with no state or behaviour of its own.
 */
package live.social.features.cylara.chat;

public final class ChatPlaceholder {
}
