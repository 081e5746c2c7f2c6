/*
 * A FeedSelection variant that carries no data and is exposed as one shared instance.
 */
package live.vync.features.home.viewmodel;

public final class ClearSelection extends FeedSelection {
    public static final ClearSelection instance = new ClearSelection();
}
