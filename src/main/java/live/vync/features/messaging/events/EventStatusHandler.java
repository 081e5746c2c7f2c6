/*
 * Takes an RSVP status and forwards it to the view model's rsvp, together with the stored room id
 * and the event's id.
 */
package live.vync.features.messaging.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.social.features.messaging.models.ConversationEvent;

public final class EventStatusHandler implements Function1 {
  @Override
  public final Object invoke(Object value) {
    // Any argument that is not an RsvpStatus fails here with ClassCastException.
    RsvpStatus status = (RsvpStatus) value;
    String eventId = event.getId();
    ((EventsViewModel) viewModel).rsvp(roomId, eventId, status);
    return Unit.INSTANCE;
  }

  public final EventsViewModel viewModel;
  public final String roomId;
  public final ConversationEvent event;

  public EventStatusHandler(EventsViewModel viewModel, String roomId, ConversationEvent event) {
    this.viewModel = viewModel;
    this.roomId = roomId;
    this.event = event;
  }
}
