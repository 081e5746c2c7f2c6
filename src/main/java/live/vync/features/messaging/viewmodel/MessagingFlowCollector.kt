/*
 * Each kind casts both the emitted value and the owner to a fixed pair. Kind 0 takes a user
 * profile result for the conversation list, 1 a user for group creation, 2 any string, which
 * triggers an invites refresh, and every other kind takes an invite answer for pending invites. A
 * mismatched owner or value fails with a ClassCastException.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.auth.models.User
import live.social.features.messaging.websocket.GroupInviteAnsweredEvent

/** Flow collector shared by several messaging view models; [kind] selects which one it serves. */
class MessagingFlowCollector(private val owner: ViewModel, private val kind: Int) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?): Unit {
    when (kind) {
      0 -> {
        val result = value as BaseResult<*>
        val viewModel = owner as ConversationListViewModel
        // On success the user id is set, and a non-null id starts the observer, realtime
        // connection, listener and first load in that order. ApiError2 shows an error state,
        // EmptyResult is ignored, and any other result throws.
        if (result is NetworkSuccess) {
          val user = result.data as User
          val id = user.id
          if (id != null) {
            viewModel.setCurrentUserId(id)
          }
          if (user.id != null) {
            viewModel.ensureConversationObserver(user.id)
            viewModel.connectRealtime(user.id)
            viewModel.listenToRealtime()
            viewModel.loadConversations(false)
          }

        } else if (result is ApiError2) {
          val uiState = viewModel.uiState
          val error = ErrorState("Failed to load user profile: ${result.message}")
          uiState.value = error
        } else if (result !is EmptyResult) {
          throw NoWhenBranchMatchedException()
        }
      }
      1 -> {
        val user = value as User?
        val viewModel = owner as CreateGroupViewModel
        val id = user?.id
        // Only the first non-blank id is adopted. Once currentUserId holds a value, later
        // emissions neither replace it nor reload the following list.
        if (id != null && !id.isBlank()) {
          val currentId = viewModel.currentUserId
          if (currentId == null || currentId.isBlank()) {
            viewModel.currentUserId = user?.id
            viewModel.loadFollowing(null, true)
          }
        }
      }
      2 -> {
        value as String
        (owner as GroupInvitesViewModel).refresh()
      }
      else -> {
        val event = value as GroupInviteAnsweredEvent
        val viewModel = owner as PendingInvitesViewModel
        // Events for other groups are ignored. A matching answer removes that user's row, and only
        // an accepted answer also emits an invalidation.
        if (event.conversationId == viewModel.groupId) {
          viewModel.uiState.update { state ->
            state.copy(items = state.items.filter { it.userId != event.userId })
          }
          if (event.answer == "accepted") {
            viewModel.invalidateEvents.emit(Unit)
          }
        }
      }
    }
  }
}
