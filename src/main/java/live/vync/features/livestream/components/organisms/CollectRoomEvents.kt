/*
 * Collects the room's event flow until the calling coroutine is cancelled. On each participant or
 * track change, it rebuilds whole lists from the room's remote participants instead of patching
 * them. If the room is null when called, nothing is collected and the function returns at once; a
 * room assigned later is not picked up by that call.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import io.livekit.android.room.Room

private suspend fun collectRoomEvents(
    room: MutableState<Room?>,
    remoteTracks: MutableState<List<Pair<io.livekit.android.room.participant.Participant, io.livekit.android.room.track.VideoTrack?>>>,
    participants: MutableState<List<io.livekit.android.room.participant.Participant>>
) {
    // Keeps the participant and track lists in sync with the room.
    room.value?.events?.events?.collect { event ->
        when (event) {
            is io.livekit.android.events.RoomEvent.ParticipantConnected -> {
                // Join and leave events refresh both lists because the set of participants itself
                // changed.
                participants.value = event.room.remoteParticipants.values.toList()
                // Each participant is paired with the track of its first video publication. The
                // track is null when the participant has no video publication, or when that
                // publication's track is absent or not a VideoTrack.
                remoteTracks.value = event.room.remoteParticipants.values.map { participant ->
                    participant to participant.videoTrackPublications.firstOrNull()?.second as? io.livekit.android.room.track.VideoTrack
                }
            }
            is io.livekit.android.events.RoomEvent.ParticipantDisconnected -> {
                participants.value = event.room.remoteParticipants.values.toList()
                remoteTracks.value = event.room.remoteParticipants.values.map { participant ->
                    participant to participant.videoTrackPublications.firstOrNull()?.second as? io.livekit.android.room.track.VideoTrack
                }
            }
            is io.livekit.android.events.RoomEvent.TrackPublished,
            is io.livekit.android.events.RoomEvent.TrackSubscribed -> {
                // Track events keep the participant list as it is and rebuild only the
                // participant-track pairs.
                remoteTracks.value = event.room.remoteParticipants.values.map { participant ->
                    participant to participant.videoTrackPublications.firstOrNull()?.second as? io.livekit.android.room.track.VideoTrack
                }
            }
            is io.livekit.android.events.RoomEvent.TrackUnpublished -> {
                remoteTracks.value = event.room.remoteParticipants.values.map { participant ->
                    participant to participant.videoTrackPublications.firstOrNull()?.second as? io.livekit.android.room.track.VideoTrack
                }
            }
            else -> {}
        }
    }
}
