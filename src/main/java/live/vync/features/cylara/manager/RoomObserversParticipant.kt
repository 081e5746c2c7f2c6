package live.vync.features.cylara.manager

import io.livekit.android.room.Room
import logging.AppLogger
import reporting.ErrorReporter

private suspend fun CylaRaManager.observeLocalParticipantEvents(room: Room) {
    // A failure ends collection of local participant events. It is reported, not rethrown.
    try {
        room.localParticipant.events.events.collect {
            onLocalParticipantEvent(it)
        }
    } catch (exceptionTracker: Exception) {
        AppLogger.Logger2.tag("CylaRaManager")
        ErrorReporter.report()
    }
}
