/*
 * ConversationListState subtype with no data; ConversationsCollector sets this INSTANCE when
 * nothing is shown.
 */
package live.vync.features.messaging.viewmodel;

public final class ConversationListError extends ConversationListState {
   public static final ConversationListError INSTANCE = new ConversationListError();
}
