/*
 * Abstract base with no members; MessageListIdle is one subclass of it.
 */
package live.vync.features.messaging.viewmodel;

public abstract class MessageListState {
}
