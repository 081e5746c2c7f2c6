/*
 * Passes each chat event from the current chat manager to the view model until the flow completes
 * or the coroutine is cancelled.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.State
import live.vync.features.livestream.chat.LivestreamChatManager
import live.vync.features.livestream.viewmodel.LivestreamViewModel

internal suspend fun collectChatMessages(
    chatManager: State<LivestreamChatManager?>,
    viewModel: LivestreamViewModel,
) {
    // A null manager at call time means an immediate return; a manager set later is not picked up.
    chatManager.value?.chatEvents?.collect { message ->
        viewModel.handleChatMessage(message)
    }
}
