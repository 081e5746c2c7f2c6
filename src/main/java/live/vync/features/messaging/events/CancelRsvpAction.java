/*
 * Wraps a cancel-RSVP request as a no-argument callback: each invoke starts a coroutine on the
 * view model's scope with the event's id and the stored room id, then returns at once.
 */
package live.vync.features.messaging.events;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.messaging.models.ConversationEvent;


public final class CancelRsvpAction implements Function0 {
  @Override
  public final Object invoke() {
    // The id is read when the callback fires, not when it is built.
    String eventId = event.getId();
    EventsViewModel viewModel = this.viewModel;
    // Runs the cancel request in the view model's scope.
    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventsViewModel$cancel$1(viewModel, eventId, roomId, null));
    // Returns before the launched request completes, so callers get no result or error from this
    // call.
    return Unit.INSTANCE;
  }

  public final EventsViewModel viewModel;
  public final String roomId;
  public final ConversationEvent event;

  public CancelRsvpAction(EventsViewModel viewModel, String roomId, ConversationEvent event) {
    this.viewModel = viewModel;
    this.roomId = roomId;
    this.event = event;
  }
}
