/*
 * A marker interface with no methods, implemented by LoadMoreIntent and RefreshIntent.
 */
package live.vync.features.home.viewmodel;

public interface FeedIntent {
}
