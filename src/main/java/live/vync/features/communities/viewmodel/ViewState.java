/*
 * Abstract base with no members; EmptyState extends it.
 */
package live.vync.features.communities.viewmodel;

public abstract class ViewState {
}
