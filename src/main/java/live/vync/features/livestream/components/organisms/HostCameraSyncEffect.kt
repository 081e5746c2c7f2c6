/*
 * Pushes a change in the host's requested camera state to the camera publisher, but only when it
 * differs from the last value applied. It returns early when there is no room, the user is not the
 * host, the host is not ready, or no last value is recorded yet.
 */
package live.vync.features.livestream.components.organisms

import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import live.vync.features.livestream.beauty.LiveKitHostCameraPublisher
import live.vync.features.livestream.beauty.LivestreamHostCamera
import live.vync.features.livestream.models.LivestreamMediaState
internal suspend fun hostCameraSyncEffect(isHost: Boolean, camera: LivestreamHostCamera?, roomState: State<Room?>, hostReadyState: State<Boolean>, lastCameraState: MutableState<Boolean?>, mediaState: State<LivestreamMediaState>, connectedState: State<Boolean>, videoTracksState: MutableState<Collection<*>>) {
    val room = roomState.value ?: return
    val cleanRoom = room
    if (!isHost || !hostReadyState.value) {
        return
    }
    if (lastCameraState.value == null) {
        return
    }
    if (lastCameraState.value == mediaState.value.isCameraEnabled) {
        return
    }
    // This is recorded before the toggle, so a failed toggle is not retried until the request
    // changes again.
    lastCameraState.value = mediaState.value.isCameraEnabled
    try {
        // A null camera throws here and is reported like any other toggle failure.
        checkNotNull(camera).setCameraEnabled(publisher = LiveKitHostCameraPublisher(cleanRoom), enabled = mediaState.value.isCameraEnabled)
        // The local video publications are copied 300 ms after the toggle, and only while not
        // connected.
        delay(300L)
        if (!connectedState.value) {
            videoTracksState.value = cleanRoom.localParticipant.videoTrackPublications
        }
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
        Timber.tag("LivestreamScreen")
        e.message
        ErrorReporter.reportToggleFailed()
    }
}
