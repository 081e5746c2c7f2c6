/*
 * Declares an empty final class with no fields or methods.
 */
package live.vync.features.messaging.background;

public final class ChatBackgroundDefaults2 {}
