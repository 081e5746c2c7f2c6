/*
 * Hands paging of the conversation list to the view model's loadMoreIfNeeded.
 */
package live.vync.features.messaging.screens

import live.vync.features.messaging.viewmodel.ConversationListViewModel

private suspend fun loadMoreConversationsIfNeeded(viewModel: ConversationListViewModel) {
    viewModel.loadMoreIfNeeded()
}
