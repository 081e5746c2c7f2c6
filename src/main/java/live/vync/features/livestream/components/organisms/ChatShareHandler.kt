/*
 * Reacts to a stream of room events by keeping only subscription, connection, mute and publication
 * changes on tracks and participants. For each of those it first re-syncs the five passed-in
 * states from the room, then increments eventCount.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import kotlinx.coroutines.flow.FlowCollector

/** On track or participant changes in the room, syncs the room state and bumps the event counter. */
class ChatShareHandler(
    val room: Room,
    val eventCount: MutableState<Int>,
    val enabled: Boolean,
    val cameraState: MutableState<*>,
    val trackState: MutableState<*>,
    val participantState: MutableState<*>,
    val mutedState: MutableState<*>,
    val publishedState: MutableState<*>,
) : FlowCollector<RoomEvent> {

    override suspend fun emit(value: RoomEvent) {
        if (value is RoomEvent.TrackSubscribed || value is RoomEvent.TrackUnsubscribed || value is RoomEvent.ParticipantConnected || value is RoomEvent.ParticipantDisconnected || value is RoomEvent.TrackMuted || value is RoomEvent.TrackUnmuted || value is RoomEvent.TrackPublished || value is RoomEvent.TrackUnpublished) {
            syncRoomState(room, enabled, cameraState, trackState, participantState, mutedState, publishedState)
            // Incremented after the sync, so anything keyed on the counter reads states that are
            // already updated.
            eventCount.value += 1
        }
    }
}
