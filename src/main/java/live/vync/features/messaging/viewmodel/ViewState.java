/*
 * Abstract base with no members; IdleState is one subclass of it.
 */
package live.vync.features.messaging.viewmodel;

public abstract class ViewState {
}
