/*
 * ChatListState subtype with no fields, used through the one shared INSTANCE.
 */
package live.vync.features.messaging.viewmodel;

public final class ChatListLoading extends ChatListState {
   public static final ChatListLoading INSTANCE = new ChatListLoading();
}
