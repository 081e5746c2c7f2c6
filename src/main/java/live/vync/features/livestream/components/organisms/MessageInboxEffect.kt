/*
 * Feeds the chat manager's inbox flow into the view model through a collector, suspending until
 * the flow ends or the coroutine is cancelled.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import live.vync.features.livestream.chat.LivestreamChatManager
import live.vync.features.livestream.viewmodel.LivestreamViewModel

/** Collects the chat manager's inbox into the ViewModel. */
internal suspend fun MessageInboxEffect(
    chatManagerState: MutableState<LivestreamChatManager?>,
    viewModel: LivestreamViewModel,
) {
    // With no manager, it returns at once and collects nothing.
    val inbox = chatManagerState.value?.inbox ?: return
    inbox.collect(ChatMessageCollector(viewModel, 0))
}
