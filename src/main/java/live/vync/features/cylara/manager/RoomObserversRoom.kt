/*
 * Passes each room event, along with the room itself, to onRoomEvent; an Exception during
 * collection stops the loop and is not rethrown.
 */
package live.vync.features.cylara.manager

import timber.log.Timber
import reporting.ErrorReporter
import io.livekit.android.room.Room
internal suspend fun CylaRaManager.observeRoomEvents(room: Room) {
    try {
        room.events.events.collect {
            onRoomEvent(it, room)
        }
    } catch (e: Exception) {
        Timber.tag("CylaRaManager")
        ErrorReporter.report()
    }
}
