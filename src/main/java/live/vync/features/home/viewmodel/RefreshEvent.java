/*
 * A FeedEvent with no data, shared as one instance.
 */
package live.vync.features.home.viewmodel;

public final class RefreshEvent extends FeedEvent {
    public static final RefreshEvent instance = new RefreshEvent();
}
