/*
 * Pushes the user's camera toggle to the host camera in the live room once the broadcast is
 * active. It uses cameraFlag as the last value applied, so each change is acted on only once. A
 * null flag makes the function return without acting, so the flag has to be seeded first, as
 * syncMediaStateToFlags does. After the switch it waits 300 ms and, if publications are not yet
 * marked loaded, copies the local participant's video publications into videoPubsState.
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

/**
 * Reage a toggles de câmera do usuário.
 * Condição de early-return: só processa quando o room está vivo E a transmissão está
 * ativa E existe um toggle anterior conhecido E o estado difere dele.
 */
internal suspend fun CoroutineScope.handleCameraToggle(
    active: Boolean,
    hostCamera: LivestreamHostCamera?,
    roomState: MutableState<Room?>,
    broadcastActiveState: MutableState<Boolean>,
    cameraFlag: MutableState<Boolean?>,
    mediaState: State<LivestreamMediaState>,
    publicationsLoadedState: MutableState<Boolean>,
    videoPubsState: MutableState<List<Pair<TrackPublication, Track?>>>
) {
    val room = roomState.value ?: return
    if (!active) return
    if (!broadcastActiveState.value) return
    if (cameraFlag.value == null) return
    // Equal values mean nothing changed since the last apply: flag true and isCameraEnabled true
    // returns here, while flag true and isCameraEnabled false goes on to switch the camera off.
    if (cameraFlag.value == mediaState.value.isCameraEnabled) return

    // The flag is recorded before the switch, so a failing call is not attempted again on the next
    // pass for the same value.
    cameraFlag.value = mediaState.value.isCameraEnabled
    try {
        checkNotNull(hostCamera).setCameraEnabled(LiveKitHostCameraPublisher(room), mediaState.value.isCameraEnabled)
        // The publications are read only after this 300 ms pause.
        delay(300)
        if (!publicationsLoadedState.value) {
            videoPubsState.value = room.localParticipant.videoTrackPublications
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine ends instead of being reported as an error.
        throw e
    } catch (e: Exception) {
        Timber.tag("LivestreamScreen")
        ErrorReporter.e(e)
    }
}
