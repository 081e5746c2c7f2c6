/*
 * Contract with one String-returning key method, plus a Companion constant taken from
 * ChatListItemCompanion.INSTANCE.
 */
package app.chat.model;

public interface ChatListItem {

    public static final ChatListItemCompanion Companion = ChatListItemCompanion.INSTANCE;

    String key();
}
