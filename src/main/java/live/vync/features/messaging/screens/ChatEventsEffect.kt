package live.vync.features.messaging.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.chat.components.ChatEventCollector
import live.vync.features.messaging.viewmodel.ChatViewModel

/**
 * Collects the view model's call events for as long as the effect runs.
 */
internal suspend fun collectChatEvents(
    model: ChatViewModel,
    caseIndex: String,
    part: String,
    state: Context,
    typingCount: State<*>,
    inCallMinimized: MutableState<*>,
) {
    // collect suspends until the flow completes or the coroutine is cancelled, so this call does
    // not return while events can still arrive.
    model.callEvents.flow.collect(ChatEventCollector(caseIndex, part, state, typingCount, inCallMinimized))
}
