/*
 * Applies the user's microphone toggle to the room's local participant while the broadcast is
 * active. microphoneFlag holds the last value applied, so each change is sent only once. A null
 * flag blocks all action until it is seeded.
 */
package live.vync.features.livestream.components.organisms

import reporting.ErrorReporter
import timber.log.Timber
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import live.vync.features.livestream.models.LivestreamMediaState

/**
 * Reage a toggles de microfone do usuário.
 * Não tem tratamento de câmera — a câmera é gerenciada por [handleCameraToggle].
 */
internal suspend fun CoroutineScope.handleMicrophoneToggle(
    active: Boolean,
    roomState: MutableState<Room?>,
    broadcastActiveState: MutableState<Boolean>,
    microphoneFlag: MutableState<Boolean?>,
    mediaState: State<LivestreamMediaState>
) {
    val room = roomState.value ?: return
    if (!active) return
    if (!broadcastActiveState.value) return
    if (microphoneFlag.value == null) return
    // A flag of false with isMicrophoneEnabled true passes this check and enables the mic, while
    // matching values return.
    if (microphoneFlag.value == mediaState.value.isMicrophoneEnabled) return

    // The flag is updated before the call, so a failed call is not repeated for the same value.
    microphoneFlag.value = mediaState.value.isMicrophoneEnabled
    try {
        room.localParticipant.setMicrophoneEnabled(mediaState.value.isMicrophoneEnabled)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it stops the coroutine instead of being reported.
        throw e
    } catch (e: Exception) {
        Timber.tag("LivestreamScreen")
        e.message
        ErrorReporter.e()
    }
}
