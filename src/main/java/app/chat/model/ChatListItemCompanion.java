package app.chat.model;

/**
 * Singleton with no members, reachable as ChatListItem.Companion.
 */
public final class ChatListItemCompanion {

    public  static final ChatListItemCompanion INSTANCE = new ChatListItemCompanion();
}
