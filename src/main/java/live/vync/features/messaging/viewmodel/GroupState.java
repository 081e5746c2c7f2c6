/*
 * Abstract base with no members; GroupIdle is one subclass of it.
 */
package live.vync.features.messaging.viewmodel;

public abstract class GroupState {
}
