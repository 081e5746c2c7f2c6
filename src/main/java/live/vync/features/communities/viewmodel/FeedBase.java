/*
 * Abstract base with no members; FeedState extends it.
 */
package live.vync.features.communities.viewmodel;

public abstract class FeedBase {
}
