package app.chat.model;

/**
 * Singleton with no members, reachable as FeedItem.Companion.
 */
public final class FeedItemCompanion {

    public  static final FeedItemCompanion INSTANCE = new FeedItemCompanion();
}
