/*
 * An abstract base with no members, which RefreshEvent extends.
 */
package live.vync.features.home.viewmodel;

public abstract class FeedEvent {
}
