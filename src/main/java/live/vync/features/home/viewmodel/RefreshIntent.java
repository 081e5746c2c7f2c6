/*
 * A FeedIntent with no data, shared as one instance.
 */
package live.vync.features.home.viewmodel;

public final class RefreshIntent implements FeedIntent {
    public static final RefreshIntent instance = new RefreshIntent();
}
