/*
 * A class with no members, reachable through one shared instance.
 */
package live.vync.features.home.viewmodel;

public final class FeedConstants {
    public static final FeedConstants instance = new FeedConstants();
}
