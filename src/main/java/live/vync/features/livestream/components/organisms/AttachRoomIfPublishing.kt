/*
 * Hands the mini-player's room and chat manager to the view model, but only while live publishing
 * and only when both are present; otherwise it does nothing.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.State
import io.livekit.android.room.Room
import live.vync.features.livestream.manager.MiniPlayerState
import live.vync.features.livestream.viewmodel.LivestreamViewModel

internal fun attachRoomIfPublishing(
    isLivePublishing: Boolean,
    managerState: State<MiniPlayerState>,
    viewModel: LivestreamViewModel,
    roomName: String,
) {
    if (!isLivePublishing) return
    // Each missing piece ends the call silently, so no partial attach happens.
    val room = managerState.value.room ?: return
    val publisherChat = managerState.value.chatManager ?: return
    viewModel.attachRoom(
        room = room,
        roomName = roomName,
        chat = publisherChat,
        isHost = managerState.value.isHost,
    )
}
