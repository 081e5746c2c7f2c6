/*
 * Invokes the connected callback when the call state reads CONNECTED or a remote participant is
 * already present.
 */
package live.vync.features.calling.screens

import androidx.compose.runtime.MutableState
import io.livekit.android.room.participant.RemoteParticipant

internal fun checkCallConnected(onConnected: Function0<Unit>, callState: MutableState<CallConnectionState>, remoteParticipant: MutableState<RemoteParticipant?>) {
    if (callState.value == CallConnectionState.CONNECTED || remoteParticipant.value != null) {
        onConnected.invoke()
    }
}
