/*
 * Turns local microphone and camera publishing on or off. Whenever the underlying call reports
 * false, check raises an IllegalStateException.
 */
package live.vync.features.livestream.components.organisms

import io.livekit.android.room.Room
import io.livekit.android.room.participant.LocalParticipant
import live.vync.features.livestream.beauty.LiveKitHostCameraPublisher
import live.vync.features.livestream.beauty.LivestreamHostCamera

/**
 * Publishes the local participant's microphone and camera. The camera goes
 * through the host camera pipeline, never [LocalParticipant.setCameraEnabled] directly.
 */
class LocalMediaPublisher(
    val localParticipant: LocalParticipant,
    val hostCamera: Lazy<LivestreamHostCamera>,
    val room: Room,
) {

    suspend fun setCameraEnabled(enabled: Boolean) {
        // The host camera is created on first access of the lazy, not when this object is built.
        val camera = hostCamera.value
        // Each call makes a new publisher that wraps the room and hands it to the host camera.
        val publisher = LiveKitHostCameraPublisher(room)
        check(camera.setCameraEnabled(publisher, enabled)) {
            "LiveKit refused camera=$enabled"
        }
    }

    suspend fun setMicrophoneEnabled(enabled: Boolean) {
        check(localParticipant.setMicrophoneEnabled(enabled)) {
            "LiveKit refused microphone=$enabled"
        }
    }
}
