/*
 * Runs a callback whenever a socket signal names the given room; a new roomId cancels the old
 * collection and starts a fresh one.
 */
@file:JvmName("RoomPolicySignalViewModelKt")

package live.vync.features.messaging.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun OnRoomPolicyChanged(
    roomId: String,
    viewModel: RoomPolicySignalViewModel = hiltViewModel(),
    onRoomPolicyChanged: () -> Unit
) {
    // The collector always calls the latest lambda, so a caller passing a new one doesn't restart
    // the effect.
    val currentOnRoomPolicyChanged by rememberUpdatedState(onRoomPolicyChanged)
    LaunchedEffect(roomId) {
        // Each signal is the id of the room whose policy changed.
        viewModel.policySignals.collect { changedRoomId ->
            if (changedRoomId == roomId) {
                currentOnRoomPolicyChanged()
            }
        }
    }
}
