/*
 * Empty abstract base for content states, extended here by the EmptyState singleton.
 */
package live.vync.features.profile.viewmodel;

public abstract class ProfileContentState {
}
