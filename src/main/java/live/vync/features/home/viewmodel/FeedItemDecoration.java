/*
 * A subclass of BaseDecoration that adds nothing and is shared as one instance.
 */
package live.vync.features.home.viewmodel;

public final class FeedItemDecoration extends common.BaseDecoration {
    public static final FeedItemDecoration instance = new FeedItemDecoration();
}
