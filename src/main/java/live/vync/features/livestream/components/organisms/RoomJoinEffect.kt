/*
 * When a connection is requested and the mini player state has a chat manager, copies its room and
 * chat manager into the caller's holders. It then starts collecting chat messages in the given
 * scope.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.features.livestream.chat.LivestreamChatManager
import live.vync.features.livestream.manager.MiniPlayerState
import live.vync.features.livestream.viewmodel.LivestreamViewModel

internal fun roomJoinEffect(
    shouldConnect: Boolean,
    scope: CoroutineScope,
    livestreamManager: State<MiniPlayerState>,
    activeRoom: androidx.compose.runtime.MutableState<Room?>,
    chatManagerHolder: androidx.compose.runtime.MutableState<LivestreamChatManager?>,
    viewModel: LivestreamViewModel,
) {
    // With no chat manager nothing changes, and activeRoom keeps its old value.
    if (shouldConnect && livestreamManager.value.chatManager != null) {
        activeRoom.value = livestreamManager.value.room
        val manager = livestreamManager.value.chatManager
        chatManagerHolder.value = manager
        // The holder must be set first because collectChatMessages reads it. Each qualifying call
        // launches another collector.
        scope.launch {
            collectChatMessages(chatManagerHolder, viewModel)
        }
    }
}
