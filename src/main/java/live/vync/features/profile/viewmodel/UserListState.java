/*
 * Empty abstract base for user-list states; RetryState is its shared singleton subclass.
 */
package live.vync.features.profile.viewmodel;

public abstract class UserListState {
}
