package live.vync.features.livestream.components.organisms

import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import kotlinx.coroutines.CancellationException
import live.vync.features.livestream.beauty.LiveKitHostCameraPublisher
import live.vync.features.livestream.beauty.LivestreamHostCamera
import live.vync.features.livestream.models.LivestreamMediaState
import live.vync.features.livestream.viewmodel.LivestreamViewModel
/**
 * The microphone-started effect's non-composable body: once the room is connected and the
 * microphone flag is set, publishes the host camera and microphone and then syncs the view
 * model with the current media state, reporting any failure. The [started] flag keeps the
 * publish block from running more than once.
 */
internal suspend fun hostMicEffect(
    enabled: Boolean,
    micFlag: MutableState<Boolean>,
    cameraFlag: MutableState<Boolean>,
    roomState: MutableState<Room?>,
    mediaState: State<LivestreamMediaState>,
    camera: LivestreamHostCamera?,
    viewModel: LivestreamViewModel,
    started: MutableState<Boolean>
) {
    val room = roomState.value ?: return
    if (!enabled) return
    if (!micFlag.value) return
    if (started.value) return
    // Set before the camera check and before the try, so a skipped or failed run also counts as
    // started and is never retried.
    started.value = true
    if (cameraFlag.value) {
        Timber.tag("LivestreamScreen")
        ErrorReporter.noteSkipped()
        return
    }
    try {
        // A null camera throws IllegalStateException here, which the Exception handler below
        // catches and reports.
        checkNotNull(camera).setCameraEnabled(LiveKitHostCameraPublisher(room), true)
        room.localParticipant.setMicrophoneEnabled(true)
        // Toggles only when the state disagrees, because toggling flips the current value.
        if (!mediaState.value.isCameraEnabled) {
            viewModel.toggleCamera()
        }
        if (!mediaState.value.isMicrophoneEnabled) {
            viewModel.toggleMicrophone()
        }
    } catch (cause: CancellationException) {
        // Rethrown so cancellation is not reported as a failure.
        throw cause
    } catch (cause: Exception) {
        Timber.tag("LivestreamScreen")
        ErrorReporter.noteFailure(cause)
    }
}
