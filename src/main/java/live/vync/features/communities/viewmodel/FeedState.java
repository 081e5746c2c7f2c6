/*
 * Field-less FeedBase subclass exposing a shared instance, INSTANCE, created at class
 * initialization.
 */
package live.vync.features.communities.viewmodel;

public final class FeedState extends FeedBase {
    public static final FeedState INSTANCE;

    static {
        FeedState feedState = new FeedState();
        INSTANCE = feedState;
    }
}
