/*
 * Moves the host's outgoing camera and microphone between suspended and resumed around the
 * connected flag, using a shared suspended flag, the intent saved before suspending and the local
 * track list. The suspended flag picks the direction, so a repeat call with unchanged inputs does
 * nothing.
 */
package live.vync.features.livestream.components.organisms

import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import live.vync.features.livestream.HostMediaBeforeIngress
import live.vync.features.livestream.beauty.LiveKitHostCameraPublisher
import live.vync.features.livestream.beauty.LivestreamHostCamera
import live.vync.features.livestream.models.LivestreamMediaState
import live.vync.features.livestream.viewmodel.LivestreamViewModel
// Pauses the host's camera and mic while isConnectedState is set, remembering what was on,
// and restores that saved state once it clears again.
internal suspend fun syncHostMedia(
    shouldHostPublish: Boolean,
    hostCamera: LivestreamHostCamera?,
    viewModel: LivestreamViewModel,
    roomState: State<Room?>,
    isConnectedState: State<Boolean>,
    hostSuspendedForUserArStackState: MutableState<Boolean>,
    mediaState: State<LivestreamMediaState>,
    hostMediaBeforeUserArSuspendState: MutableState<HostMediaBeforeIngress>,
    localVideoInventoryState: MutableState<List<Pair<TrackPublication, Track?>>>,
) {
    val room = roomState.value ?: return
    if (!shouldHostPublish || !isConnectedState.value || hostSuspendedForUserArStackState.value) {
        // Restore needs hosting, disconnected and suspended all at once; any other skip case just
        // returns.
        if (shouldHostPublish && !isConnectedState.value && hostSuspendedForUserArStackState.value) {
            // Cleared before the attempt, so a failed restore is not tried again on a later call.
            hostSuspendedForUserArStackState.value = false
            val intent = hostMediaBeforeUserArSuspendState.value
            try {
                if (intent.cameraEnabled) {
                    // A null hostCamera throws here, is reported below, and the microphone is then
                    // left off.
                    checkNotNull(hostCamera).setCameraEnabled(LiveKitHostCameraPublisher(room), true)
                }
                if (intent.microphoneEnabled) {
                    room.localParticipant.setMicrophoneEnabled(true)
                }
                delay(500)
                // After the pause the saved intent is applied as-is, e.g. camera on and mic off
                // sets exactly those flags.
                viewModel.setMediaEnabled(
                    isCameraEnabled = intent.cameraEnabled,
                    isMicrophoneEnabled = intent.microphoneEnabled,
                )
                localVideoInventoryState.value = room.localParticipant.videoTrackPublications
                Timber.tag("LivestreamScreen")
                ErrorReporter.recordEvent()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.tag("LivestreamScreen")
                ErrorReporter.recordError()
            }
        }
        return
    }

    // Flag and intent are saved before any hardware call, so a failed disable still leads to a
    // restore later.
    hostSuspendedForUserArStackState.value = true
    hostMediaBeforeUserArSuspendState.value =
        HostMediaBeforeIngress(
            cameraEnabled = mediaState.value.isCameraEnabled,
            microphoneEnabled = mediaState.value.isMicrophoneEnabled,
        )
    try {
        room.localParticipant.setMicrophoneEnabled(false)
        checkNotNull(hostCamera).setCameraEnabled(LiveKitHostCameraPublisher(room), false)
        // Each toggle runs only while the media state still shows that device on, so a device that
        // is already off is not toggled back on.
        if (mediaState.value.isMicrophoneEnabled) {
            viewModel.toggleMicrophone()
        }
        if (mediaState.value.isCameraEnabled) {
            viewModel.toggleCamera()
        }
        Timber.tag("LivestreamScreen")
        ErrorReporter.recordEvent()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.tag("LivestreamScreen")
        ErrorReporter.recordError()
    }
}
