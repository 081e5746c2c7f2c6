/*
 * Wraps one LiveKit room per away-room attempt. connect joins with a URL and token, hostVideo
 * returns a channel flow whose producer is HostVideoBlock for the given identity, and
 * awaitDisconnect suspends until the room state becomes DISCONNECTED. release hands teardown to a
 * background scope, so it returns at once and the caller cannot await it.
 */
package live.vync.features.livestream.battle.away

import android.content.Context
import io.livekit.android.AudioOptions
import io.livekit.android.ConnectOptions
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.audio.NoAudioHandler
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import io.livekit.android.util.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import io.livekit.android.room.track.VideoTrack

/**
 * An [AwayRoomTarget] backed by a LiveKit [Room].
 *
 *  - The room is created with `audioOptions.audioHandler = NoAudioHandler`, so an
 *    away room never touches the platform audio system.
 *  - It connects with `autoSubscribe = false`.
 */
class LiveKitAwayRoom(context: Context) : AwayRoomTarget {
    /**
     * Built from the application context, so the room does not hold on to the caller's Context.
     */
    internal val room =
        LiveKit.create(
            context.applicationContext,
            RoomOptions(adaptiveStream = true),
            LiveKitOverrides(
                audioOptions = AudioOptions(audioHandler = NoAudioHandler()),
            ),
        )

    override suspend fun connect(
        livekitUrl: String,
        token: String,
    ) {
        // With auto-subscribe off, no remote track is received until something subscribes to it.
        val options = ConnectOptions(autoSubscribe = false)
        room.connect(livekitUrl, token, options)
    }

    override suspend fun awaitDisconnect() {
        // first returns as soon as the state flow emits DISCONNECTED.
        room::state.flow.first { it == Room.State.DISCONNECTED }
    }

    override fun hostVideo(identity: String): Flow<VideoTrack?> =
        channelFlow { HostVideoBlock(this@LiveKitAwayRoom, identity).invoke(this) }

    override fun release() {
        // The SupervisorJob keeps one failed release from cancelling later ones.
        SCOPE.launch { ReleaseBlock(this@LiveKitAwayRoom).invoke() }
    }

    internal companion object {
        internal val MEDIA_SOURCES =
            setOf(Track.Source.CAMERA, Track.Source.MICROPHONE)

        /** A process-lifetime scope on the IO dispatcher. */
        private val SCOPE =
            CoroutineScope(Dispatchers.IO + SupervisorJob())
    }
}
