/*
 * Handles each page result from a conversation-list flow by updating the view model's uiState,
 * conversationsCursor and lastSyncTime. Empty results and API errors turn into error states only
 * when no conversations are shown yet. A successful page is combined with the shown list, filtered
 * with isListVisible, sorted, and stored, and then recomputeUnreadTotal is called. The constructor
 * flags fix how this collector treats every page it receives.
 */
package live.vync.features.messaging.viewmodel;

import reporting.ErrorReporter;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import live.vync.core.network.ApiError2;
import live.vync.core.network.BaseResult;
import live.vync.core.network.EmptyResult;
import live.vync.core.network.NetworkSuccess;
import live.social.features.messaging.models.Conversation;
import live.social.features.messaging.models.PaginatedResponse;

public final class ConversationsCollector implements kotlinx.coroutines.flow.FlowCollector {
   public final ConversationListViewModel viewModel;
   /**
    * When true, a page fetched from the network, not from cache, updates lastSyncTime.
    */
   public final boolean isRefresh;
   /**
    * When true, the shown list and the page are combined with un.d1.K instead of mergeById.
    */
   public final boolean isFiltered;
   /**
    * Used only when building a fresh success state, never when copying an existing one.
    */
   public final String searchQuery;

   public ConversationsCollector(ConversationListViewModel viewModel, boolean isRefresh, boolean isFiltered, String searchQuery) {
      this.viewModel = viewModel;
      this.isRefresh = isRefresh;
      this.isFiltered = isFiltered;
      this.searchQuery = searchQuery;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      BaseResult result = (BaseResult)value;
      ConversationListViewModel viewModel = this.viewModel;
      kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel.uiState;
      if (result instanceof EmptyResult) {
         Timber.tag("ConversationsVM");
         ErrorReporter.d();
         ConversationListState state = (ConversationListState)uiState.getValue();
         // A non-empty list already on screen is left unchanged; only an empty list or a
         // non-success state becomes ConversationListError.
         if (!(state instanceof ConversationListSuccess) || ((ConversationListSuccess)state).conversations.isEmpty()) {
            uiState.setValue(ConversationListError.INSTANCE);
         }
      } else if (result instanceof NetworkSuccess) {
         PaginatedResponse response = (PaginatedResponse)((NetworkSuccess)result).data;
         // Cached pages never advance lastSyncTime, even on refresh.
         if (this.isRefresh && !response.getFromCache()) {
            viewModel.lastSyncTime = System.currentTimeMillis();
         }

         String nextCursor = response.getNextCursor();
         // nextCursor takes priority over next. For example, if nextCursor is null and next is
         // "abc", the cursor is "abc"; if both are null, the cursor is null.
         String cursor = nextCursor == null ? response.getNext() : nextCursor;
         viewModel.conversationsCursor = cursor;
         ConversationListState state = (ConversationListState)uiState.getValue();
         boolean isSuccess = state instanceof ConversationListSuccess;
         ConversationListSuccess success;
         if (isSuccess) {
            success = (ConversationListSuccess)state;
         } else {
            success = null;
         }

         List current;
         if (success != null) {
            current = success.conversations;
         } else {
            current = null;
         }

         // With no earlier success, the page is combined with an empty list, so it alone makes up
         // the new list.
         if (current == null) {
            current = CollectionsKt.emptyList();
         }

         List conversations;
         // Both branches then apply the same isListVisible filter and sortConversations; they
         // differ only in how the old list and the new results are combined.
         if (this.isFiltered) {
            Iterable combined = (Iterable)un.d1.K(current, response.getResults());
            ArrayList visible = new ArrayList<>();
            for (Object item : combined) {
               if (ConversationListViewModel.isListVisible((Conversation)item)) {
                  visible.add(item);
               }
            }

            conversations = ConversationListViewModel.sortConversations(visible);
         } else {
            Iterable merged = (Iterable)ConversationListViewModel.mergeById(current, response.getResults());
            ArrayList visible = new ArrayList<>();
            for (Object item : merged) {
               if (ConversationListViewModel.isListVisible((Conversation)item)) {
                  visible.add(item);
               }
            }

            conversations = ConversationListViewModel.sortConversations(visible);
         }

         ConversationListSuccess updated;
         if (isSuccess) {
            // Mask 134 sets bits 1, 2 and 7. By the Kotlin copy$default rule, those three
            // arguments keep their current values, while the list, hasMore, cursor and the two
            // false flags replace theirs.
            updated = ConversationListSuccess.copy$default((ConversationListSuccess)state, conversations, null, false, response.getHasMore(), cursor, false, false, null, 134);
         } else {
            boolean hasMore = response.getHasMore();
            // The first success takes its search query from this collector.
            updated = new ConversationListSuccess(conversations, hasMore, cursor, this.searchQuery, 6);
         }

         uiState.setValue(updated);
         // Runs after every stored page, so the unread total follows the list just set.
         viewModel.recomputeUnreadTotal();
      } else {
         if (!(result instanceof ApiError2)) {
            androidx.media3.muxer.a_2.n();
            return null;
         }

         Timber.Forest logger = Timber.Forest;
         logger.tag("ConversationsVM");
         ErrorReporter.w();
         logger.tag("ConversationsVM");
         String message = ((ApiError2)result).message;
         ErrorReporter.w();
         ConversationListState state = (ConversationListState)uiState.getValue();
         ConversationListSuccess success;
         // A non-empty list stays on screen through the error. Mask 223 sets bits 0 to 4, 6 and 7,
         // so only the sixth argument, false, replaces its field.
         if (state instanceof ConversationListSuccess && !(success = (ConversationListSuccess)state).conversations.isEmpty()) {
            ConversationListSuccess updated = ConversationListSuccess.copy$default(success, null, null, false, false, null, false, false, null, 223);
            uiState.setValue(updated);
         } else {
            // With nothing to show, the error's message is displayed, or a fixed text when the
            // message is null.
            ErrorState error = new ErrorState(message == null ? "Failed to load conversations" : message);
            uiState.setValue(error);
         }
      }

      return Unit.INSTANCE;
   }
}
