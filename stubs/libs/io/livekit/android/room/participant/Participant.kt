// Stand-in for LiveKit's participants (see io/livekit/android/LiveKit.kt). The local participant takes
// its identity, name and publish permission from the room's access token, and later permissions from the
// media server's signal; switching its microphone, camera or screen share publishes, mutes or unpublishes a
// media-less track and sends the room event and its own that the app collects. A remote participant is
// another room of this process in the same room (see Room.kt), with its identity, name and tracks, subscribed.
package io.livekit.android.room.participant

import io.livekit.android.events.EventListenable
import io.livekit.android.events.ParticipantEvent
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.datastream.StreamTextOptions
import io.livekit.android.room.track.LocalAudioTrack
import io.livekit.android.room.track.LocalTrackPublication
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.RemoteAudioTrack
import io.livekit.android.room.track.RemoteTrackPublication
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.RemoteVideoTrack
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoEncoding
import io.livekit.android.room.track.VideoPreset
import io.livekit.android.room.track.screencapture.ScreenCaptureParams
import io.livekit.android.util.FlowDelegate
import java.util.UUID
import livekit.org.webrtc.VideoProcessor

enum class ConnectionQuality { EXCELLENT, GOOD, POOR, LOST, UNKNOWN }

data class ParticipantPermission(val canPublish: Boolean, val canPublishSources: List<Track.Source>)

data class VideoTrackPublishDefaults(
    val videoEncoding: VideoEncoding? = null,
    val simulcastLayers: List<VideoPreset>? = null,
)

open class Participant internal constructor() {
    @JvmInline value class Identity(val value: String)
    @JvmInline value class Sid(val value: String)

    val events = EventListenable<ParticipantEvent>()
    val sid = Sid("PA_" + UUID.randomUUID().toString().replace("-", "").take(12))
    var identity: Identity? = null
        internal set
    var name: String? = null
        internal set

    /** What the participant tells the room about itself (the app puts a JSON object here). */
    var metadata: String? = null
        internal set
    var permissions: ParticipantPermission? = null
        internal set
    var connectionQuality = ConnectionQuality.UNKNOWN
        internal set
    var audioLevel: Float by FlowDelegate(0f)
        internal set
    val isSpeaking: Boolean get() = audioLevel > 0f

    /** The published tracks by their sid. */
    var trackPublications: Map<String, TrackPublication> by FlowDelegate(emptyMap())
        private set
    var videoTrackPublications: List<Pair<TrackPublication, Track?>> by FlowDelegate(emptyList())
        private set
    var audioTrackPublications: List<Pair<TrackPublication, Track?>> by FlowDelegate(emptyList())
        private set

    val isMicrophoneEnabled: Boolean get() = getTrackPublication(Track.Source.MICROPHONE)?.muted == false

    open fun getTrackPublication(source: Track.Source): TrackPublication? =
        trackPublications.values.firstOrNull { it.source == source }

    internal fun setPublications(publications: Map<String, TrackPublication>) {
        trackPublications = publications
        val pairs = publications.values.map { it to it.track }
        videoTrackPublications = pairs.filter { it.first.kind == Track.Kind.VIDEO }
        audioTrackPublications = pairs.filter { it.first.kind == Track.Kind.AUDIO }
    }
}

class RemoteParticipant internal constructor() : Participant() {
    override fun getTrackPublication(source: Track.Source): RemoteTrackPublication? =
        super.getTrackPublication(source) as? RemoteTrackPublication

    /** Takes on the [wanted] tracks (muted or not, by source) of the participant this one stands for, sending the events of each change. */
    internal fun applyTracks(room: Room, wanted: Map<Track.Source, Boolean>) {
        val current = trackPublications.values.associateBy { it.source }
        val gone = current.filterKeys { it !in wanted }.values
        val added = wanted.filterKeys { it !in current }.map { (source, muted) ->
            val track = if (source == Track.Source.MICROPHONE) RemoteAudioTrack(source.name) else RemoteVideoTrack(source.name)
            RemoteTrackPublication(track, source).also { it.muted = muted }
        }
        val switched = current.values.filter { wanted[it.source]?.let { muted -> muted != it.muted } == true }.onEach { it.muted = !it.muted }
        setPublications(trackPublications - gone.map { it.sid }.toSet() + added.associateBy { it.sid })
        gone.forEach {
            room.post(RoomEvent.TrackUnsubscribed(room, it.track!!, it, this))
            room.post(RoomEvent.TrackUnpublished(room, it, this)); events.post(ParticipantEvent.TrackUnpublished(this, it))
        }
        // A remote track is subscribed as it is published, as LiveKit's auto-subscribe does.
        added.forEach {
            room.post(RoomEvent.TrackPublished(room, it, this)); events.post(ParticipantEvent.TrackPublished(this, it))
            room.post(RoomEvent.TrackSubscribed(room, it.track!!, it, this))
        }
        switched.forEach {
            room.post(if (it.muted) RoomEvent.TrackMuted(room, it, this) else RoomEvent.TrackUnmuted(room, it, this))
            events.post(if (it.muted) ParticipantEvent.TrackMuted(this, it) else ParticipantEvent.TrackUnmuted(this, it))
        }
    }
}

class LocalParticipant internal constructor(private val room: Room) : Participant() {
    override fun getTrackPublication(source: Track.Source): LocalTrackPublication? =
        super.getTrackPublication(source) as? LocalTrackPublication

    suspend fun setMicrophoneEnabled(enabled: Boolean): Boolean =
        setSourceEnabled(Track.Source.MICROPHONE, enabled) { LocalAudioTrack("microphone") }

    suspend fun setCameraEnabled(enabled: Boolean): Boolean =
        setSourceEnabled(Track.Source.CAMERA, enabled) { createVideoTrack("camera").apply { startCapture() } }

    suspend fun setScreenShareEnabled(enabled: Boolean, screenCaptureParams: ScreenCaptureParams? = null): Boolean {
        val shared = getTrackPublication(Track.Source.SCREEN_SHARE)
        if (enabled || shared == null) return setSourceEnabled(Track.Source.SCREEN_SHARE, enabled) { createVideoTrack("screen") }
        unpublish(shared)
        return true
    }

    fun createVideoTrack(
        name: String = "",
        options: LocalVideoTrackOptions = room.videoTrackCaptureDefaults,
        videoProcessor: VideoProcessor? = null,
    ): LocalVideoTrack = LocalVideoTrack(name, options, videoProcessor)

    suspend fun publishVideoTrack(track: LocalVideoTrack): Boolean {
        if (!canPublish(Track.Source.CAMERA)) return false
        publish(LocalTrackPublication(track, Track.Source.CAMERA))
        return true
    }

    fun updateMetadata(metadata: String) {
        this.metadata = metadata
    }

    /** Sends [text] to the room's other participants on [options]'s topic; here there are none. */
    suspend fun sendText(text: String, options: StreamTextOptions = StreamTextOptions()): Result<Unit> =
        if (room.state == Room.State.CONNECTED) Result.success(Unit)
        else Result.failure(IllegalStateException("not connected"))

    private fun canPublish(source: Track.Source): Boolean {
        val granted = permissions
        return room.state == Room.State.CONNECTED &&
            (granted == null || granted.canPublish && (granted.canPublishSources.isEmpty() || source in granted.canPublishSources))
    }

    /** Publishes a track for [source] when there is none, else unmutes or mutes the one there is. */
    private fun setSourceEnabled(source: Track.Source, enabled: Boolean, create: () -> Track): Boolean {
        val publication = getTrackPublication(source)
        when {
            publication == null && enabled -> {
                if (!canPublish(source)) return false
                publish(LocalTrackPublication(create(), source))
            }
            publication == null || publication.muted != enabled -> return true
            else -> {
                publication.muted = !enabled
                (publication.track as? LocalVideoTrack)?.let { if (enabled) it.startCapture() else it.stopCapture() }
                room.post(if (enabled) RoomEvent.TrackUnmuted(room, publication, this) else RoomEvent.TrackMuted(room, publication, this))
                events.post(if (enabled) ParticipantEvent.TrackUnmuted(this, publication) else ParticipantEvent.TrackMuted(this, publication))
                room.localTracksChanged()
            }
        }
        return true
    }

    private fun publish(publication: LocalTrackPublication) {
        setPublications(trackPublications + (publication.sid to publication))
        room.post(RoomEvent.TrackPublished(room, publication, this))
        events.post(ParticipantEvent.TrackPublished(this, publication))
        room.localTracksChanged()
    }

    internal fun unpublish(publication: TrackPublication) {
        (publication.track as? LocalVideoTrack)?.dispose()
        setPublications(trackPublications - publication.sid)
        room.post(RoomEvent.TrackUnpublished(room, publication, this))
        events.post(ParticipantEvent.TrackUnpublished(this, publication))
        room.localTracksChanged()
    }

    /** The published tracks, muted or not, by source. */
    internal fun tracks(): Map<Track.Source, Boolean> = trackPublications.values.associate { it.source to it.muted }

    /** Ends every published track, as leaving the room does. */
    internal fun unpublishAll() {
        trackPublications.values.forEach { (it.track as? LocalVideoTrack)?.dispose() }
        setPublications(emptyMap())
    }
}
