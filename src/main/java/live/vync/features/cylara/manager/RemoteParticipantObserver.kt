/*
 * Watches one remote participant's events and, in a child coroutine, its track publications,
 * passing each to the manager's handlers until the event stream ends or throws.
 */
package live.vync.features.cylara.manager

import timber.log.Timber
import reporting.ErrorReporter
import io.livekit.android.room.participant.RemoteParticipant
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
internal suspend fun CylaRaManager.observeRemoteParticipant(participant: RemoteParticipant, participantId: String) {
    coroutineScope {
        val tracksJob = launch { observeRemoteParticipantTracks(participant) }
        try {
            participant.events.events.collect {
                onRemoteParticipantEvent(it)
            }
        } catch (e: Exception) {
            Timber.tag("CylaRaManager")
            ErrorReporter.report()
        } finally {
            remoteParticipants.remove(participantId)
            // The track flow never completes, so without this cancel coroutineScope would never
            // return.
            tracksJob.cancel()
        }
    }
}
