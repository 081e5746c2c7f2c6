/*
 * Empty abstract base for profile states, extended here by the IdleState singleton.
 */
package live.vync.features.profile.viewmodel;

public abstract class ProfileState {
}
