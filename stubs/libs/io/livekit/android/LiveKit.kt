// Stand-in for LiveKit's Android SDK (io.livekit:livekit-android), whose WebRTC media engine is native
// Android code that cannot load here. The media engine and the media server are not rebuilt: a room
// connects to the URL and token it is handed, holds the local participant (microphone, camera and screen
// share switch and send the events the app collects), sees the other rooms of this process in the same
// room as remote participants with their tracks, hears from the server replacement's signal socket what
// it may publish, and carries no media.
// Only the members the app calls.
package io.livekit.android

import android.content.Context
import io.livekit.android.audio.AudioHandler
import io.livekit.android.room.Room
import io.livekit.android.room.participant.VideoTrackPublishDefaults
import io.livekit.android.room.track.LocalVideoTrackOptions

object LiveKit {
    fun create(
        appContext: Context,
        options: RoomOptions = RoomOptions(),
        overrides: LiveKitOverrides = LiveKitOverrides(),
    ): Room = Room(appContext.applicationContext, options, overrides)
}

data class RoomOptions(
    val adaptiveStream: Boolean = false,
    val dynacast: Boolean = false,
    val videoTrackCaptureDefaults: LocalVideoTrackOptions? = null,
    val videoTrackPublishDefaults: VideoTrackPublishDefaults? = null,
)

data class LiveKitOverrides(val audioOptions: AudioOptions? = null)

data class AudioOptions(val audioHandler: AudioHandler? = null)

data class ConnectOptions(val autoSubscribe: Boolean = true)
