/*
 * Creates a LiveKit local video track that runs frames through the given beauty processor, starts
 * it and captures from it, then publishes it through the room's local participant. The companion's
 * releaseTrack shuts the track down when publishing returns false or throws, so a failed attempt
 * leaves no capturing track behind.
 */
package live.vync.features.livestream.beauty

import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalVideoTrack
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import live.vync.core.media.beauty.BeautyVideoProcessor

/**
 * Owns publishing the host beauty/filter camera to LiveKit.
 *
 * On failure the created track is released before the error is rethrown.
 */
class LiveKitHostCameraPublisher(
    val room: Room
) : HostCameraPublisher {
    override suspend fun publishCamera(processor: BeautyVideoProcessor): Boolean {
        val participant = room.localParticipant
        val options = room.videoTrackCaptureDefaults.copy()
        val createdTrack = participant.createVideoTrack(
            options = options,
            videoProcessor = processor
        )

        return try {
            createdTrack.start()
            createdTrack.startCapture()
            // On a false result the track is released here, and false is still returned to the
            // caller.
            participant.publishVideoTrack(createdTrack).also { published ->
                if (!published) releaseTrack(createdTrack)
            }
        } catch (t: Throwable) {
            // NonCancellable lets the cleanup run to the end even when the failure is a coroutine
            // cancellation.
            withContext(NonCancellable) {
                releaseTrack(createdTrack)
            }
            throw t
        }
    }

    companion object {
        fun releaseTrack(createdTrack: LocalVideoTrack) {
        // Each teardown step is wrapped on its own, so one failing step does not skip the later
        // ones.
        runCatching { createdTrack.stopCapture() }
        runCatching { createdTrack.stop() }
        runCatching { createdTrack.dispose() }
    }
    }
}
