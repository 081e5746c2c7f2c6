/*
 * Empty final class that declares no fields, constructors or methods.
 */
package live.vync.features.messaging.background;

public final class ChatBackgroundDefaults {
}
