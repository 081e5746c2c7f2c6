/*
 * Abstract base for the profile communities states; CommunitiesLoading extends it.
 */
package live.vync.features.profile.viewmodel;

public abstract class CommunitiesState {
}
