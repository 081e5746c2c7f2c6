/*
 * A FeedIntent with no data, shared as one instance.
 */
package live.vync.features.home.viewmodel;

public final class LoadMoreIntent implements FeedIntent {
    public static final LoadMoreIntent instance = new LoadMoreIntent();
}
