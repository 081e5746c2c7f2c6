/*
 * Abstract base with no members; ChatListLoading is one subclass of it.
 */
package live.vync.features.messaging.viewmodel;

public abstract class ChatListState {
}
