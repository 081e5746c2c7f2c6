/*
 * Turns a join action into a call of the stored two-argument callback with the join target and the
 * event's room id.
 */
package live.vync.features.messaging.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.social.features.messaging.models.ConversationEvent;

public final class RoomIdCallback implements Function0 {
  public final int kind;

  public final Function2 callback;
  public final EventJoinTarget roomType;
  public final ConversationEvent event;

  public RoomIdCallback(
      Function2 callback, EventJoinTarget roomType, ConversationEvent event, int kind) {
    this.kind = kind;
    this.callback = callback;
    this.roomType = roomType;
    this.event = event;
  }

  @Override
  public final Object invoke() {
    // Every kind, 0 or otherwise, makes the same call, so kind does not change behaviour.
    switch (kind) {
      case 0: {
        // The room id is read at invoke time and passed as read, so it can differ from the value
        // seen when the target was chosen.
        String roomId = event.getRoomId();
        callback.invoke(roomType, roomId);
        return Unit.INSTANCE;
      }
      default: {
        String roomId = event.getRoomId();
        callback.invoke(roomType, roomId);
        return Unit.INSTANCE;
      }
    }
  }
}
