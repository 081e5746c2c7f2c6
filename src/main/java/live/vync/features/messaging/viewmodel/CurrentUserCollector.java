/*
 * Turns a current-user result into the next step of the conversation-list load. On success it
 * stores the user's id, calls ensureConversationObserver, and then hands off to
 * loadConversationsPage with the forceRefresh flag, returning that call's result. An API error
 * becomes an ErrorState, and an EmptyResult changes nothing.
 */
package live.vync.features.messaging.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import live.vync.core.media.components.StringHelper;
import live.vync.core.network.ApiError2;
import live.vync.core.network.BaseResult;
import live.vync.core.network.EmptyResult;
import live.vync.core.network.NetworkSuccess;
import live.vync.features.auth.models.User;

public final class CurrentUserCollector implements kotlinx.coroutines.flow.FlowCollector {
   public final ConversationListViewModel viewModel;
   /**
    * Passed unchanged to loadConversationsPage.
    */
   public final boolean forceRefresh;

   public CurrentUserCollector(ConversationListViewModel viewModel, boolean forceRefresh) {
      this.viewModel = viewModel;
      this.forceRefresh = forceRefresh;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      BaseResult result = (BaseResult)value;
      ConversationListViewModel viewModel = this.viewModel;
      if (result instanceof NetworkSuccess) {
         User user = (User)((NetworkSuccess)result).data;
         String id = user.getId();
         // A null id skips setCurrentUserId as well as the observer and page load below, so emit
         // just returns Unit.
         if (id != null) {
            viewModel.setCurrentUserId(id);
         }

         if (user.getId() != null) {
            viewModel.ensureConversationObserver(user.getId());
            // Returning the page load's own result lets this emit suspend until that load
            // finishes.
            return ConversationListViewModel.loadConversationsPage(viewModel, this.forceRefresh, continuation);
         }
      } else if (result instanceof ApiError2) {
         kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel.uiState;
         // The error text always starts with the fixed prefix, followed by the API error's
         // message.
         ErrorState error = new ErrorState(StringHelper.concat("Failed to get user ID: ", ((ApiError2)result).message));
         uiState.setValue(error);
      } else if (!(result instanceof EmptyResult)) {
         androidx.media3.muxer.a_2.n();
         return null;
      }

      return Unit.INSTANCE;
   }
}
