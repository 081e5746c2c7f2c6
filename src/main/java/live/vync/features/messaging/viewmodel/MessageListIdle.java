/*
 * MessageListState subtype with no fields, used through the one shared INSTANCE.
 */
package live.vync.features.messaging.viewmodel;

public final class MessageListIdle extends MessageListState {
   public static final MessageListIdle INSTANCE = new MessageListIdle();
}
