/*
 * Joins the chat room only on the first call that sees a CONNECTED state update. The shared
 * hasJoinedChat flag keeps later calls from joining again.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.livestream.models.LivestreamConnectionState
import live.vync.features.livestream.viewmodel.ConnectionStateUpdate
import live.vync.features.livestream.viewmodel.LivestreamConnectionUiState
import live.vync.features.livestream.viewmodel.LivestreamViewModel

internal fun connectedJoinEffect(
    viewModel: LivestreamViewModel,
    roomName: String,
    connectionState: State<LivestreamConnectionUiState>,
    hasJoinedChat: androidx.compose.runtime.MutableState<Boolean>,
) {
    val state = connectionState.value
    if (state is ConnectionStateUpdate &&
        state.connectionState == LivestreamConnectionState.CONNECTED &&
        !hasJoinedChat.value
    ) {
        // The flag is set before joinRoom, so later CONNECTED calls skip the join. Nothing here
        // resets it, so a rejoin needs the caller to clear it.
        hasJoinedChat.value = true
        viewModel.joinRoom(roomName)
    }
}
