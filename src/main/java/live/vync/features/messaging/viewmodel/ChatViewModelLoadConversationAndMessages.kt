/*
 * Starts the header load as a child coroutine, then collects the message page on the current one,
 * so both run concurrently.
 */
package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import live.social.features.messaging.models.Conversation

/** Fetches the conversation header in parallel with the first page of messages. */
internal suspend fun loadConversationAndMessages(viewModel: ChatViewModel, conversationId: String, forceRefresh: Boolean, anchorId: String?, conversation: Conversation?) {
    // If either load fails, coroutineScope cancels the other and rethrows the error to the caller.
    coroutineScope {
        val headerJob = launch { loadConversationHeader(viewModel, conversationId) }
        viewModel.collectMessagesPage(conversationId, forceRefresh, anchorId, conversation)
        headerJob.join()
    }
}
