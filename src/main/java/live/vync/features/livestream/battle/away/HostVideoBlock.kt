/*
 * Feeds the away host's camera track into a producer channel. It first starts an event listener
 * for later changes, then subscribes to the host's media tracks, then sends one starting value,
 * which is a VideoTrack or null.
 */
package live.vync.features.livestream.battle.away

import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import kotlinx.coroutines.launch

class HostVideoBlock(
    private val room: live.vync.features.livestream.battle.away.LiveKitAwayRoom,
    private val identity: String,
) {

    suspend operator fun invoke(scope: kotlinx.coroutines.channels.ProducerScope<io.livekit.android.room.track.VideoTrack?>) {
        // UNDISPATCHED runs the listener in this thread up to its first suspension before the
        // snapshot below is read. Because it is launched in the producer scope, it keeps running
        // after invoke returns.
        scope.launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) { live.vync.features.livestream.battle.away.HostVideoEventsBlock(room, scope, identity).invoke() }
        val participant: io.livekit.android.room.participant.RemoteParticipant? =
            room.room.getParticipantByIdentity(identity) as? io.livekit.android.room.participant.RemoteParticipant
        if (participant != null) {
            subscribeToCameraTracks(participant)
            val publication = participant.getTrackPublication(Track.Source.CAMERA)
            // A muted camera publication counts as no video.
            val useful = publication?.takeIf { !it.muted }
            // A track that is missing or not a VideoTrack also becomes null.
            val candidate = useful?.track as? io.livekit.android.room.track.VideoTrack
            scope.send(candidate)
        } else {
            // The starting value is null when the host is absent or is not a RemoteParticipant.
            scope.send(null)
        }
    }

    /**
     * Requests every remote publication whose source is in MEDIA_SOURCES and skips those already
     * subscribed, so calling it again only requests new ones.
     */
    internal fun subscribeToCameraTracks(participant: io.livekit.android.room.participant.RemoteParticipant) {
        for (publication in participant.trackPublications.values.filterIsInstance<io.livekit.android.room.track.RemoteTrackPublication>()) {
            if (publication.source in LiveKitAwayRoom.MEDIA_SOURCES && !publication.subscribed) {
                publication.setSubscribed(true)
            }
        }
    }

    /**
     * A participant with a null identity never matches.
     */
    fun isParticipantIdentity(
        participant: Participant,
        expected: String,
    ): Boolean =
        participant.identity?.value == expected
}
