/*
 * Brings up host media once per handled flag when a room exists, the user is host and the mic flag
 * is on. If already connected, it only reports. If tracks are published but not connected, a host
 * view model adopts the tracks' mute state. Otherwise it enables the microphone.
 */
package live.vync.features.livestream.components.organisms

import kotlinx.coroutines.NonCancellable
import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import live.vync.features.livestream.beauty.LivestreamHostCamera
import live.vync.features.livestream.viewmodel.LivestreamViewModel
internal suspend fun hostMediaSyncEffect(isHost: Boolean, roomState: State<Room?>, micEnabledState: State<Boolean>, handled: MutableState<Boolean>, connectedState: State<Boolean>, viewModel: LivestreamViewModel, camera: LivestreamHostCamera) {
    val room = roomState.value ?: return
    val cleanRoom = room
    if (!isHost || !micEnabledState.value) {
        return
    }
    if (handled.value) {
        return
    }
    // The flag is set before any work, so early returns and failures are not retried while it
    // stays true.
    handled.value = true
    val hasTracks = room.localParticipant.audioTrackPublications.isNotEmpty() || room.localParticipant.videoTrackPublications.isNotEmpty()
    if (connectedState.value || hasTracks) {
        if (connectedState.value) {
            Timber.tag("LivestreamScreen")
            ErrorReporter.reportMediaAlreadyActive()
            return
        }
        if (viewModel.asHost) {
            val localParticipant = cleanRoom.localParticipant
            // For example, a muted camera publication gives camera false. A missing microphone
            // publication keeps the stored mic flag.
            val mediaState = viewModel.mediaState.value
            // Published tracks win over the stored media state
            viewModel.setMediaEnabled(isCameraEnabled = localParticipant.getTrackPublication(Track.Source.CAMERA)?.muted?.not() ?: mediaState.isCameraEnabled, isMicrophoneEnabled = localParticipant.getTrackPublication(Track.Source.MICROPHONE)?.muted?.not() ?: mediaState.isMicrophoneEnabled)
        }
        Timber.tag("LivestreamScreen")
        ErrorReporter.reportMediaAlreadyActive()
        return
    }
    try {
        // NonCancellable lets the mic enable and the state update finish even if the caller's
        // coroutine is cancelled.
        withContext(NonCancellable) {
            hostMicEnableEffect(camera, cleanRoom, viewModel)
        }
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
        Timber.tag("LivestreamScreen")
        ErrorReporter.reportMicEnableFailed()
    }
}
