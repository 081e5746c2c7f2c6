/*
 * Listens to the away room's event stream and keeps the host video channel current. It subscribes
 * to the host's media when the host joins or publishes. It then sends the camera track, or null,
 * as that track is subscribed, muted, unmuted or unsubscribed, or when the host leaves. Events
 * from other participants, and non-camera sources for track changes, are ignored. HostVideoBlock
 * starts it in the same producer scope, and it suspends in collect for as long as the event flow
 * runs.
 */
package live.vync.features.livestream.battle.away

import io.livekit.android.events.RoomEvent
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.RemoteTrackPublication
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.channels.ProducerScope

class HostVideoEventsBlock(
    private val room: live.vync.features.livestream.battle.away.LiveKitAwayRoom,
    private val scope: ProducerScope<VideoTrack?>,
    private val identity: String,
) {

    suspend operator fun invoke() {
        // HostVideoBlock is built here only to reuse its identity check and its camera
        // subscription helper.
        val host = HostVideoBlock(room, identity)
        // Each branch checks the participant's identity first, so the identity passed in decides
        // whose video is followed. A joining host that is not a RemoteParticipant gets no
        // subscriptions.
        room.room.events.events.collect { event ->
            when (event) {
                is RoomEvent.ParticipantConnected ->
                    if (host.isParticipantIdentity(event.participant, identity)) {
                        (event.participant as? RemoteParticipant)?.let { host.subscribeToCameraTracks(it) }
                    }
                // Only sources in MEDIA_SOURCES not yet subscribed are requested.
                is RoomEvent.TrackPublished -> {
                    // A new publication by the host is subscribed at once when it is a remote one.
                    val publication = event.publication
                    if (host.isParticipantIdentity(event.participant, identity) && publication is RemoteTrackPublication &&
                        publication.source in LiveKitAwayRoom.MEDIA_SOURCES && !publication.subscribed
                    ) {
                        publication.setSubscribed(true)
                    }
                }
                is RoomEvent.TrackSubscribed ->
                    if (host.isParticipantIdentity(event.participant, identity) && event.publication.source == Track.Source.CAMERA) {
                        // The subscribed track is sent as is; a track that is not a VideoTrack
                        // becomes null.
                        scope.send(event.track as? VideoTrack)
                    }
                // Unsubscribe, mute and disconnect all send null, so the host video is cleared.
                is RoomEvent.TrackUnsubscribed ->
                    if (host.isParticipantIdentity(event.participant, identity) && event.publications.source == Track.Source.CAMERA) {
                        scope.send(null)
                    }
                is RoomEvent.TrackMuted ->
                    if (host.isParticipantIdentity(event.participant, identity) && event.publication.source == Track.Source.CAMERA) {
                        scope.send(null)
                    }
                // Unmute sends the publication's current track again.
                is RoomEvent.TrackUnmuted ->
                    if (host.isParticipantIdentity(event.participant, identity) && event.publication.source == Track.Source.CAMERA) {
                        // publication.track is read at unmute time, so if it is null, null is
                        // sent.
                        scope.send(event.publication.track as? VideoTrack)
                    }
                is RoomEvent.ParticipantDisconnected ->
                    if (host.isParticipantIdentity(event.participant, identity)) scope.send(null)
                else -> Unit
            }
        }
    }
}
