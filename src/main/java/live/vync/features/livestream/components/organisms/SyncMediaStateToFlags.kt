/*
 * Seeds the camera and microphone flags from the current media state when a room exists and the
 * caller is active. This takes the flags off null so the toggle handlers can act.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import kotlinx.coroutines.CoroutineScope
import live.vync.features.livestream.models.LivestreamMediaState

/**
 * Sincroniza o estado de mídia para as flags de toggle.
 */
internal suspend fun CoroutineScope.syncMediaStateToFlags(
    active: Boolean,
    roomState: MutableState<Room?>,
    mediaState: State<LivestreamMediaState>,
    cameraFlag: MutableState<Boolean?>,
    microphoneFlag: MutableState<Boolean?>
) {
    if (roomState.value != null && active) {
        // Copying both values marks the present state as already applied, so the toggle handlers
        // act only on later changes.
        cameraFlag.value = mediaState.value.isCameraEnabled
        microphoneFlag.value = mediaState.value.isMicrophoneEnabled
    }
}
