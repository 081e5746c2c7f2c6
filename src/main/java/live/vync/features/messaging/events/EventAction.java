/*
 * Adapts one of three stored actions to a no-argument callback, chosen by kind.
 */
package live.vync.features.messaging.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.social.features.messaging.models.ConversationEvent;

public final class EventAction implements Function0 {
  public final int kind;

  public final Object target; // e.g. Function2 callback
  public final Object payload;// e.g. ConversationEvent

  public EventAction(int kind, Object target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final Object invoke() {
    // Kinds 0 and 1 expect target to be a two-argument callback and payload an event; they pass
    // the event's id with Going or Interested. Any other kind expects a view model and a String to
    // load, so mismatched objects fail with ClassCastException at invoke.
    switch (kind) {
      case 0: {
        ((Function2<String, RsvpStatus, Unit>) target)
            .invoke(((ConversationEvent) payload).getId(), RsvpStatus.Going);
        return Unit.INSTANCE;
      }
      case 1: {
        ((Function2<String, RsvpStatus, Unit>) target)
            .invoke(((ConversationEvent) payload).getId(), RsvpStatus.Interested);
        return Unit.INSTANCE;
      }
      default: {
        ((EventsViewModel) target).load((String) payload);
        return Unit.INSTANCE;
      }
    }
  }
}
