/*
 * Pauses and restores the host's camera and microphone around the broadcast-active state, with
 * cameraPendingFlag recording that they were switched off. While broadcasting with the flag clear,
 * it turns the mic and camera off in the room, sets the flag and tells the view model to stop
 * whichever device the media state shows as on. When broadcasting ends with the flag set, it
 * clears the flag, turns both devices back on and waits 500 ms. It then stops whatever the media
 * state has disabled and refreshes videoPubsState. The flag makes each branch run once per
 * transition.
 */
package live.vync.features.livestream.components.organisms

import reporting.ErrorReporter
import timber.log.Timber
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import live.vync.features.livestream.beauty.LiveKitHostCameraPublisher
import live.vync.features.livestream.beauty.LivestreamHostCamera
import live.vync.features.livestream.models.LivestreamMediaState
import live.vync.features.livestream.viewmodel.LivestreamViewModel

/**
 * Coordena câmera e microfone do host: quando [broadcastActiveState] está ligado e
 * [cameraPendingFlag] não, desliga microfone e câmera e marca [cameraPendingFlag];
 * quando [broadcastActiveState] está desligado e [cameraPendingFlag] marcado, religa
 * câmera e microfone e sincroniza com o estado de mídia.
 */
internal suspend fun CoroutineScope.handleHostCameraAndMic(
    active: Boolean,
    hostCamera: LivestreamHostCamera?,
    viewModel: LivestreamViewModel,
    roomState: MutableState<Room?>,
    broadcastActiveState: MutableState<Boolean>,
    cameraPendingFlag: MutableState<Boolean>,
    videoPubsState: MutableState<List<Pair<TrackPublication, Track?>>>,
    mediaState: State<LivestreamMediaState>
) {
    val room = roomState.value ?: return
    try {
        // When neither case matches, for example when active is false or the flag already fits the
        // broadcast state, nothing happens.
        when {
            (active && !broadcastActiveState.value && cameraPendingFlag.value) -> {
                // The flag is cleared first, so a later call does not restore again even if a step
                // below throws.
                cameraPendingFlag.value = false
                checkNotNull(hostCamera).setCameraEnabled(LiveKitHostCameraPublisher(room), true)
                room.localParticipant.setMicrophoneEnabled(true)
                delay(500)

                // Both devices were forced on above, and here they are turned back off to match
                // the media state. With the camera on and the mic off, only the camera stays
                // running.
                if (!mediaState.value.isCameraEnabled) viewModel.stopCamera()
                if (!mediaState.value.isMicrophoneEnabled) viewModel.stopMicrophone()

                videoPubsState.value = room.localParticipant.videoTrackPublications
                Timber.tag("LivestreamScreen")
                ErrorReporter.d()
            }

            (active && broadcastActiveState.value && !cameraPendingFlag.value) -> {
                // The flag is set before switching off, so the restore branch can still run later
                // if a step below fails.
                cameraPendingFlag.value = true
                room.localParticipant.setMicrophoneEnabled(false)
                checkNotNull(hostCamera).setCameraEnabled(LiveKitHostCameraPublisher(room), false)
                // The view model is told only after the room tracks are off, and only for devices
                // the media state shows as enabled.
                if (mediaState.value.isMicrophoneEnabled) viewModel.stopMicrophone()
                if (mediaState.value.isCameraEnabled) viewModel.stopCamera()
                Timber.tag("LivestreamScreen")
                ErrorReporter.d()
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.tag("LivestreamScreen")
        ErrorReporter.e()
    }
}
