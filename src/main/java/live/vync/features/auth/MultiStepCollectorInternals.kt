package live.vync.features.auth

// The kinds of MultiStepCollector that nothing constructs (a pending-flag reset, another version's conversation list update, a first-match collector); left out of the build (README). MultiStepCollector.kt keeps kind 0, which FlowOperator builds.

import androidx.compose.runtime.MutableState
import flowinternal.CollectionAborted
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.database.OwnerScope
import live.vync.features.messaging.database.ConversationEntity
import live.vync.features.messaging.database.toConversation
import live.vync.features.messaging.viewmodel.ConversationListSuccess
import live.vync.features.messaging.viewmodel.ConversationListViewModel

/**
 * Flow collector whose behaviour is selected by [kind]; [first] and [second]
 * hold the values each behaviour works with.
 */
class MultiStepCollectorInternals(val kind: Int, val first: Any?, val second: Any?) : FlowCollector<Any?> {

    /**
     * Each kind casts first, second and value to its own types, so a mismatch throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val id = value as String?
                val state = second as MutableState<Boolean>
                // Clears the flag only while it is set and a non-null id differs from first; a
                // null id leaves it unchanged.
                if (state.value && id != null && id != (first as String?)) {
                    state.value = false
                }
            }
            2 -> {
                val entities = value as List<ConversationEntity>
                val viewModel = first as ConversationListViewModel
                val conversations = entities.map { it.toConversation() }
                val visible = conversations.filter { ConversationListViewModel.isListVisible(it) }
                val sorted = ConversationListViewModel.sortConversations(visible)
                val current = viewModel.uiState.value
                // An empty list leaves uiState untouched, so the earlier conversations stay shown.
                if (sorted.isNotEmpty()) {
                    // An existing success state keeps its other fields; a new one takes second as
                    // its last field.
                    val next = if (current is ConversationListSuccess) {
                        current.copy(sorted)
                    } else {
                        ConversationListSuccess(sorted, false, null, second as String?)
                    }
                    viewModel.uiState.value = next
                    viewModel.recomputeUnreadTotal()
                }
            }
            else -> {
                // Any other kind stores the first value that matches the predicate in the ref held
                // in second.
                val predicate = first as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (second as Ref.ObjectRef<Any?>).element = value
                    // Stops the upstream collection once a match is stored.
                    throw CollectionAborted(this)
                }
            }
        }
    }
}
