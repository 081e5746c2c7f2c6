package handover

import app.content.RoomHandover
import io.livekit.android.room.Room

/**
 * What the mini-player gives up when it moves from [currentRoom] to [newRoom]: the old room's
 * realtime channel when the room id changes, and the old LiveKit room when it is another object.
 */
fun planMiniPlayerHandover(
    currentRoom: Room?,
    currentRoomId: String?,
    newRoom: Room,
    newRoomId: String,
): RoomHandover = RoomHandover(
    releaseRoom = currentRoom?.takeIf { it !== newRoom },
    unsubscribeRoomId = currentRoomId?.takeIf { it != newRoomId },
)
