/*
 * Applies the current cameraEnabled value to the local participant; when no room is set, nothing
 * happens.
 */
package live.vync.features.calling.screens

import androidx.compose.runtime.MutableState
import io.livekit.android.room.Room

internal suspend fun updateCameraEnabled(
    roomState: MutableState<Room?>,
    cameraEnabled: MutableState<Boolean>
) {
    roomState.value?.localParticipant?.setCameraEnabled(cameraEnabled.value)
}
