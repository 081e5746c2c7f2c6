/*
 * Waits 30 seconds, then fires onTimeout if the room is connected but still has no participants.
 */
package live.vync.features.calling.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun kotlinx.coroutines.CoroutineScope.checkParticipantsTimeout(participants: MutableState<Map<String, CallParticipant>>, isConnected: MutableState<Boolean>, onTimeout: () -> Unit) {
    delay(30_000L)
    if (isConnected.value && participants.value.isEmpty()) {
        onTimeout()
    }
}
