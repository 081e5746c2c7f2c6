/*
 * Releases a superseded room and ignores any failure from release. It resets the room's state only
 * if the old state was cleared and no room is active.
 */
package live.vync.features.cylara.manager

import io.livekit.android.room.Room
import kotlin.jvm.internal.Ref

internal suspend fun CylaRaManager.releaseStaleRoom(
    oldRoom: Room?,
    oldStateCleared: Ref.BooleanRef,
    roomId: String
) {
    oldRoom?.runCatching { release() }
    if (oldStateCleared.element && state.value.room == null) resetRoomState(roomId)
}
