/*
 * When asked, waits 350 ms, then refreshes conversations, group invites and message requests.
 */
package live.vync.features.messaging.screens

import kotlinx.coroutines.delay
import live.vync.features.messaging.viewmodel.ConversationListViewModel
import live.vync.features.messaging.viewmodel.GroupInvitesViewModel
import live.vync.features.messaging.viewmodel.MessageRequestsViewModel

private suspend fun refreshConversationLists(
    shouldRefresh: Boolean,
    viewModel: ConversationListViewModel,
    groupInvitesViewModel: GroupInvitesViewModel,
    messageRequestsViewModel: MessageRequestsViewModel,
) {
    if (!shouldRefresh) return
    delay(350)
    // Conversations reload only if the last sync is at least 30 s old: 31,000 ms reloads, 29,000
    // ms doesn't. Invites and requests refresh either way.
    if (System.currentTimeMillis() - viewModel.lastSyncTime >= 30_000L) {
        viewModel.loadConversations(refresh = true)
    }
    groupInvitesViewModel.refresh()
    messageRequestsViewModel.refresh()
}
