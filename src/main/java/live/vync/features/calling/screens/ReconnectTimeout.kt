/*
 * After 15 seconds, gives up on a reconnect that is still in progress while connected.
 */
package live.vync.features.calling.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun kotlinx.coroutines.CoroutineScope.checkReconnectTimeout(connectionState: MutableState<ReconnectState>, isConnected: MutableState<Boolean>, onTimeout: () -> Unit) {
    delay(15_000)
    if (isConnected.value && connectionState.value == ReconnectState.RECONNECTING) {
        // The state is set before the callback, so onTimeout already sees DISCONNECTED.
        connectionState.value = ReconnectState.DISCONNECTED
        onTimeout()
    }
}
