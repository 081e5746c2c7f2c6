// Stand-in for LiveKit's tracks (see io/livekit/android/LiveKit.kt). A track carries no media: a local
// camera track keeps its capture options and switches its camera position, and a video track keeps the
// renderers it is shown on, to which no frame ever comes.
package io.livekit.android.room.track

import io.livekit.android.room.track.video.VideoSinkVisibility
import java.util.UUID
import livekit.org.webrtc.VideoProcessor
import livekit.org.webrtc.VideoSink

abstract class Track(val name: String, val kind: Kind) {
    val sid: String = "TR_" + UUID.randomUUID().toString().replace("-", "").take(12)

    enum class Kind { AUDIO, VIDEO }
    enum class Source { CAMERA, MICROPHONE, SCREEN_SHARE, UNKNOWN }
    data class Dimensions(val width: Int, val height: Int)

    open fun stop() = Unit
}

open class VideoTrack internal constructor(name: String) : Track(name, Kind.VIDEO) {
    private val sinks = LinkedHashSet<VideoSink>()

    fun addRenderer(renderer: VideoSink) {
        synchronized(sinks) { sinks += renderer }
    }

    fun removeRenderer(renderer: VideoSink) {
        synchronized(sinks) { sinks -= renderer }
    }
}

class RemoteVideoTrack internal constructor(name: String) : VideoTrack(name) {
    /** Shows the track on [renderer]; with no media there is no stream quality for [visibility] to adapt. */
    fun addRenderer(renderer: VideoSink, visibility: VideoSinkVisibility) = addRenderer(renderer)
}

enum class CameraPosition { FRONT, BACK }

/** The local camera; capture starts and stops, and the camera can be switched between front and back. */
class LocalVideoTrack internal constructor(
    name: String,
    var options: LocalVideoTrackOptions,
    private val videoProcessor: VideoProcessor?,
) : VideoTrack(name) {
    private var capturing = false
    private var disposed = false

    fun start() = check(!disposed) { "track disposed" }

    fun startCapture() {
        check(!disposed) { "track disposed" }
        if (capturing) return
        capturing = true
        videoProcessor?.onCapturerStarted(true)
    }

    fun stopCapture() {
        if (!capturing) return
        capturing = false
        videoProcessor?.onCapturerStopped()
    }

    fun switchCamera(deviceId: String? = null, position: CameraPosition? = null) {
        val next = position ?: if (options.position == CameraPosition.BACK) CameraPosition.FRONT else CameraPosition.BACK
        options = options.copy(deviceId = deviceId, position = next)
    }

    override fun stop() = stopCapture()

    fun dispose() {
        stopCapture()
        disposed = true
    }
}

/** The local microphone. */
class LocalAudioTrack internal constructor(name: String) : Track(name, Kind.AUDIO)

/** Another participant's microphone. */
class RemoteAudioTrack internal constructor(name: String) : Track(name, Kind.AUDIO)

data class VideoCaptureParameter(val width: Int, val height: Int, val maxFps: Int)

data class VideoEncoding(val maxBitrate: Int, val maxFps: Int)

interface VideoPreset {
    val capture: VideoCaptureParameter
    val encoding: VideoEncoding
}

enum class VideoPreset169(override val capture: VideoCaptureParameter, override val encoding: VideoEncoding) : VideoPreset {
    H180(VideoCaptureParameter(320, 180, 15), VideoEncoding(160_000, 15)),
    H360(VideoCaptureParameter(640, 360, 30), VideoEncoding(450_000, 30)),
    H540(VideoCaptureParameter(960, 540, 30), VideoEncoding(800_000, 30)),
    H720(VideoCaptureParameter(1280, 720, 30), VideoEncoding(1_700_000, 30)),
    H1080(VideoCaptureParameter(1920, 1080, 30), VideoEncoding(3_000_000, 30)),
}

data class LocalVideoTrackOptions(
    val deviceId: String? = null,
    val position: CameraPosition? = CameraPosition.FRONT,
    val captureParams: VideoCaptureParameter = VideoPreset169.H720.capture,
)

/** A published track of a participant; muted while its source is switched off. */
open class TrackPublication internal constructor(track: Track?, val source: Track.Source) {
    open val track: Track? = track
    val sid: String = track?.sid ?: ""
    val kind: Track.Kind? = track?.kind
    var muted: Boolean = false
        internal set
    open val subscribed: Boolean get() = track != null
}

class LocalTrackPublication internal constructor(track: Track, source: Track.Source) : TrackPublication(track, source)

class RemoteTrackPublication internal constructor(track: Track?, source: Track.Source) : TrackPublication(track, source) {
    private var wanted = true
    override val subscribed: Boolean get() = wanted && track != null

    fun setSubscribed(subscribed: Boolean) {
        wanted = subscribed
    }
}
