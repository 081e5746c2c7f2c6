/*
 * Completion callback bound to one ChatViewModel and conversation id. When a load finishes with a
 * non-null result and no error, it launches ChatViewModel$loadMessages$2$1$onDone$1 with that
 * result.
 */
package live.vync.features.messaging.viewmodel;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LoadMessagesCallback {
   public final ChatViewModel viewModel;
   public final String conversationId;

   public LoadMessagesCallback(ChatViewModel viewModel, String conversationId) {
      this.viewModel = viewModel;
      this.conversationId = conversationId;
   }

   public final void onDone(Throwable error, Object result) {
      zg.o snapshot = (zg.o)result;
      // A call with an error or a null result returns without doing anything.
      if (error == null && snapshot != null) {
         ChatViewModel viewModel = this.viewModel;
         // Launching in viewModelScope ties the work to the ChatViewModel's lifetime, so it is
         // cancelled when the view model is cleared.
         BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatViewModel$loadMessages$2$1$onDone$1(viewModel, this.conversationId, snapshot, null));
      }
   }
}
