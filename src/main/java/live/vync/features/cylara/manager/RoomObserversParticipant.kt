/*
 * Forwards each local participant event of the room to onLocalParticipantEvent; an Exception
 * thrown while collecting ends the loop and is not rethrown.
 */
package live.vync.features.cylara.manager

import timber.log.Timber
import reporting.ErrorReporter
import io.livekit.android.room.Room
internal suspend fun CylaRaManager.observeLocalParticipantEvents(room: Room) {
    try {
        room.localParticipant.events.events.collect {
            onLocalParticipantEvent(it)
        }
    } catch (exceptionTracker: Exception) {
        Timber.tag("CylaRaManager")
        ErrorReporter.report()
    }
}
