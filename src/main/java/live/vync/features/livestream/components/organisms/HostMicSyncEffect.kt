/*
 * Applies a change in the requested mic state to the local participant when a room exists, the
 * user is host, the enabled flag is on, and a recorded last value differs from the request.
 */
package live.vync.features.livestream.components.organisms

import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import reporting.ErrorReporter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import live.vync.features.livestream.models.LivestreamMediaState
internal suspend fun hostMicSyncEffect(isHost: Boolean, roomState: State<Room?>, enabledState: State<Boolean>, lastMicState: MutableState<Boolean?>, mediaState: State<LivestreamMediaState>) {
    val room = roomState.value ?: return
    if (!isHost || !enabledState.value) {
        return
    }
    if (lastMicState.value == null) {
        return
    }
    if (lastMicState.value == mediaState.value.isMicrophoneEnabled) {
        return
    }
    // This is updated before the call, so a failed toggle is not retried until the request
    // changes.
    lastMicState.value = mediaState.value.isMicrophoneEnabled
    try {
        room.localParticipant.setMicrophoneEnabled(mediaState.value.isMicrophoneEnabled)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.tag("LivestreamScreen")
        e.message
        ErrorReporter.reportToggleFailed()
    }
}
