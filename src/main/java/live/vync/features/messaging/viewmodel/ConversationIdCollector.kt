/*
 * Compares each emitted user id with the one held in a shared reference, which persists between
 * emissions. Only a change between two non-null ids runs the reset and reload sequence on the
 * conversation list view model.
 */
package live.vync.features.messaging.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector
/**
 * Watches the current user id and, when it switches from one account to another, resets the
 * conversation list state and loads everything again for the new account.
 */

class ConversationIdCollector(private val previousId: Ref.ObjectRef<String?>, private val viewModel: ConversationListViewModel) : FlowCollector<String?> {

  override suspend fun emit(value: String?): Unit {
    val newId = value
    val previous = previousId.element
    // A switch needs both ids to be non-null and different. For example, null then "a" only
    // records "a", while "a" then "b" yields "b".
    val switchedUserId = if (previous != null && newId != null && previous != newId) newId else null
    // The new id is stored before any reset, so the next emission compares against it, even when
    // it is null.
    previousId.element = newId
    if (switchedUserId != null) {
      Timber.tag("ConversationListVM")
      ErrorReporter.addBreadcrumb()
      // Running jobs, cursors and counters are cleared before any loading starts for the new id.
      viewModel.conversationsLoadJob?.cancel()
      viewModel.searchJob?.cancel()
      viewModel.conversationsCursor = null
      viewModel.archivedCursor = null
      viewModel.archivedLoaded = false
      viewModel.uiState.value = ConversationListLoading
      viewModel.unreadCountState.value = 0
      viewModel.archivedCountState.value = 0
      viewModel.archivedState.value = ArchivedIdle
      viewModel.setCurrentUserId(switchedUserId)
      viewModel.ensureConversationObserver(switchedUserId)
      viewModel.connectRealtime(switchedUserId)
      viewModel.listenToRealtime()
      viewModel.fetchUnreadCount()
      viewModel.refreshArchivedCount()
      viewModel.loadConversations(false)
    }
  }
}
