/*
 * Applies the current micEnabled value to the local participant; when no room is set, nothing
 * happens.
 */
package live.vync.features.calling.screens

import androidx.compose.runtime.MutableState
import io.livekit.android.room.Room

internal suspend fun updateMicrophoneEnabled(
    roomState: MutableState<Room?>,
    micEnabled: MutableState<Boolean>
) {
    roomState.value?.localParticipant?.setMicrophoneEnabled(micEnabled.value)
}
