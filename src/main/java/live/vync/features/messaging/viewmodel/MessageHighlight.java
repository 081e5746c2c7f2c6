/*
 * Holds the id of the currently highlighted message in a state flow and lets callers read it only
 * through the read-only highlight view. show cancels any earlier highlight job, publishes the new
 * id, then launches MessageHighlight$show$1 in the scope given to the constructor. It keeps that
 * job so the next call can cancel it.
 */
package live.vync.features.messaging.viewmodel;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MessageHighlight {
   private static final ChatFooter Companion = new ChatFooter();
   /**
    * Null until the first show call; afterwards it holds the most recent job.
    */
   public Job highlightJob;
   public final CoroutineScope scope;
   public final kotlinx.coroutines.flow.MutableStateFlow mutableHighlight;
   public final kotlinx.coroutines.flow.StateFlow highlight;

   public MessageHighlight(CoroutineScope scope) {
      this.scope = scope;
      // Starts at null before any show call; highlight mirrors every later change.
      this.mutableHighlight = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
      this.highlight = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.mutableHighlight);
   }

   public final kotlinx.coroutines.flow.StateFlow getHighlight() {
      return this.highlight;
   }

   public final void show(String messageId) {
      Job job = this.highlightJob;
      // Cancelling before launching means two quick calls do not leave two show$1 jobs active.
      if (job != null) {
         job.cancel(null);
      }

      this.mutableHighlight.setValue(messageId);
      MessageHighlight$show$1 block = new MessageHighlight$show$1(this, null);
      // The job runs in the constructor's scope, so cancelling that scope ends it too.
      this.highlightJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
   }
}
