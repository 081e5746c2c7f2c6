package live.vync.features.cylara.manager

import io.livekit.android.room.Room
import logging.AppLogger
import reporting.ErrorReporter

private suspend fun CylaRaManager.observeRoomEvents(room: Room) {
    // A failure in collection or in a handler is reported, not rethrown, and collection stops.
    try {
        room.events.events.collect {
            onRoomEvent(it, room)
        }
    } catch (e: Exception) {
        AppLogger.Logger2.tag("CylaRaManager")
        ErrorReporter.report()
    }
}
