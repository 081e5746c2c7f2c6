/*
 * Decides on each call whether to begin a room connection and, if so, launches
 * connectLivestreamRoom in the given scope without waiting for it. A shared ConnectionLock flag
 * blocks parallel attempts: it is set here and cleared in connectLivestreamRoom's finally block,
 * whatever the outcome.
 */
package live.vync.features.livestream.components.organisms

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.features.livestream.chat.LivestreamChatManager
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.livestream.viewmodel.LivestreamViewModel
import sync.ConnectionLock

/** Starts connecting the room when a token is available and no room or connection attempt exists yet. */
internal fun LivestreamConnectEffect(
    skipAll: Boolean,
    hasToken: Boolean,
    viewModel: LivestreamViewModel,
    connectingLock: ConnectionLock,
    coroutineScope: CoroutineScope,
    roomState: MutableState<Room?>,
    context: Context,
    userInfo: State<Triple<String, String, String>>,
    miniPlayerManager: LivestreamMiniPlayerManager,
    roomId: String,
    isHost: Boolean,
    onFailure: () -> Unit,
    chatState: MutableState<LivestreamChatManager?>
) {
    if (skipAll) return
    if (hasToken) {
        // The token is read from the view model, so hasToken being true while roomToken is null
        // still starts nothing.
        val token = viewModel.roomToken
        if (token != null && roomState.value == null) {
            // Atomic claim: if two calls arrive before roomState is filled, only the first flips
            // false to true and launches, and the second sees true and returns.
            if (connectingLock.connecting.compareAndSet(false, true)) {
                coroutineScope.launch {
                    connectLivestreamRoom(
                        context = context,
                        token = token,
                        userInfo = userInfo,
                        miniPlayerManager = miniPlayerManager,
                        roomId = roomId,
                        isHost = isHost,
                        coroutineScope = coroutineScope,
                        connectingLock = connectingLock,
                        roomState = roomState,
                        onFailure = onFailure,
                        chatState = chatState,
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}
