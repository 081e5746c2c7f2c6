/*
 * Turns on the local microphone, then records camera off and mic on in the view model, but only if
 * enabling returned without throwing.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.beauty.LivestreamHostCamera
import live.vync.features.livestream.viewmodel.LivestreamViewModel

internal suspend fun hostMicEnableEffect(camera: LivestreamHostCamera, room: io.livekit.android.room.Room, viewModel: LivestreamViewModel) {
    room.localParticipant.setMicrophoneEnabled(true)
    viewModel.setMediaEnabled(isCameraEnabled = false, isMicrophoneEnabled = true)
}
