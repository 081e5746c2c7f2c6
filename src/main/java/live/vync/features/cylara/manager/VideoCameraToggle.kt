/*
 * Turns the local camera on or off. It routes through the host beauty controller when the manager
 * supplies one, and otherwise falls back to LiveKit's own setCameraEnabled. It returns the Boolean
 * from whichever path runs.
 */
package live.vync.features.cylara.manager

import io.livekit.android.room.Room
import live.vync.features.livestream.beauty.LiveKitHostCameraPublisher

internal class VideoCameraToggle(
    private val manager: CylaRaManager
) {
    suspend fun run(room: Room, enable: Boolean): Boolean {
        val beautyController = manager.hostCameraLazy?.get()
        return if (beautyController != null) {
            // A new publisher wraps the given room on each call.
            val publisher = LiveKitHostCameraPublisher(room)
            beautyController.setCameraEnabled(publisher, enable)
        } else {
            room.localParticipant.setCameraEnabled(enable)
        }
    }
}
