package live.vync.features.messaging.viewmodel;

/** State of the conversation list. */
public abstract class ConversationListState {
}
