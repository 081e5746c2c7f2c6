package live.vync.features.cylara.manager

import io.livekit.android.room.participant.RemoteParticipant
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger
import reporting.ErrorReporter

private suspend fun CylaRaManager.observeRemoteParticipant(participant: RemoteParticipant, participantId: String) {
    // Returns only after the launched track collector ends, and cancelling this scope also cancels
    // it.
    coroutineScope {
        launch { observeRemoteParticipantTracks(participant) }
        try {
            participant.events.events.collect {
                onRemoteParticipantEvent(it)
            }
        } catch (e: Exception) {
            AppLogger.Logger2.tag("CylaRaManager")
            ErrorReporter.report()
        } finally {
            // Runs on error or cancellation too, so the entry is always dropped.
            remoteParticipants.remove(participantId)
        }
    }
}
