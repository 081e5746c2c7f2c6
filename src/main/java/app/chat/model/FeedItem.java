package app.chat.model;

/**
 * Feed entry with a string key; UnreadDivider always returns "unread-divider".
 */
public interface FeedItem {

    public static final FeedItemCompanion Companion = FeedItemCompanion.INSTANCE;

    String key();
}
