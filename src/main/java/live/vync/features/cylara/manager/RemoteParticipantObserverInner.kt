package live.vync.features.cylara.manager

import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.util.flow

// Collects the participant's published tracks; the flow never completes.
internal suspend fun CylaRaManager.observeRemoteParticipantTracks(participant: RemoteParticipant) {
    // Each emission carries the whole publications value, not a single change.
    participant::trackPublications.flow.collect {
        onRemoteParticipantTracksChanged(it)
    }
}
