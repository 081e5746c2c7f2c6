// Stand-in for LiveKit's room events (see io/livekit/android/LiveKit.kt): the events a room sends on its
// bus, which the app collects. With no media server, only the local participant's track changes, other
// rooms of this process joining and leaving the same room and switching their tracks, and the disconnect
// are ever sent.
package io.livekit.android.events

import io.livekit.android.room.Room
import io.livekit.android.room.participant.ConnectionQuality
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** A bus of events: each collector hears the events sent while it collects. */
class EventListenable<T> internal constructor() {
    private val bus = MutableSharedFlow<T>(extraBufferCapacity = 64)
    val events: SharedFlow<T> = bus.asSharedFlow()
    internal fun post(event: T) {
        bus.tryEmit(event)
    }
}

suspend fun <T> EventListenable<T>.collect(action: suspend (T) -> Unit) {
    events.collect { action(it) }
}

/** What one participant's own bus tells of it (the local participant's track changes, here). */
sealed class ParticipantEvent(open val participant: Participant) {
    class SpeakingChanged(override val participant: Participant, val isSpeaking: Boolean) : ParticipantEvent(participant)
    class MetadataChanged(override val participant: Participant, val prevMetadata: String?) : ParticipantEvent(participant)
    class TrackPublished(override val participant: Participant, val publication: TrackPublication) : ParticipantEvent(participant)
    class TrackUnpublished(override val participant: Participant, val publication: TrackPublication) : ParticipantEvent(participant)
    class TrackMuted(override val participant: Participant, val publication: TrackPublication) : ParticipantEvent(participant)
    class TrackUnmuted(override val participant: Participant, val publication: TrackPublication) : ParticipantEvent(participant)
}

sealed class RoomEvent(val room: Room) {
    class ParticipantConnected(room: Room, val participant: RemoteParticipant) : RoomEvent(room)
    class ParticipantDisconnected(room: Room, val participant: RemoteParticipant) : RoomEvent(room)
    class TrackPublished(room: Room, val publication: TrackPublication, val participant: Participant) : RoomEvent(room)
    class TrackUnpublished(room: Room, val publication: TrackPublication, val participant: Participant) : RoomEvent(room)
    class TrackSubscribed(room: Room, val track: Track, val publication: TrackPublication, val participant: RemoteParticipant) : RoomEvent(room)
    class TrackUnsubscribed(room: Room, val track: Track, val publications: TrackPublication, val participant: RemoteParticipant) : RoomEvent(room)
    class TrackMuted(room: Room, val publication: TrackPublication, val participant: Participant) : RoomEvent(room)
    class TrackUnmuted(room: Room, val publication: TrackPublication, val participant: Participant) : RoomEvent(room)
    class DataReceived(room: Room, val data: ByteArray, val participant: RemoteParticipant?, val topic: String?) : RoomEvent(room)
    class ConnectionQualityChanged(room: Room, val participant: Participant, val quality: ConnectionQuality) : RoomEvent(room)
    class ActiveSpeakersChanged(room: Room, val speakers: List<Participant>) : RoomEvent(room)
    class ParticipantMetadataChanged(room: Room, val participant: Participant, val prevMetadata: String?) : RoomEvent(room)
    class Reconnecting(room: Room) : RoomEvent(room)
    class Reconnected(room: Room) : RoomEvent(room)
    class Disconnected(room: Room, val error: Exception?, val reason: DisconnectReason? = null) : RoomEvent(room)
}

/** Why the room was left: the local leave, or the server's for another session or a removal. */
enum class DisconnectReason { CLIENT_INITIATED, DUPLICATE_IDENTITY, PARTICIPANT_REMOVED }
