package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Resets the invites state and reloads whenever the observed user id changes.
class GroupChangeCollector(
    private val lastValue: Ref.ObjectRef<String?>,
    private val viewModel: GroupInvitesViewModel,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?): Unit {
        val last = lastValue.element
        // Repeated ids are ignored; the first value resets only if it differs from the stored one.
        if (value != last) {
            lastValue.element = value

            viewModel.sessionEpoch++

            viewModel.refreshGeneration++

            viewModel.pendingConversationIds.clear()

            viewModel.pendingJoin = null

            // Drain everything still buffered in the channel.
            while (viewModel.eventChannel.tryReceive().isSuccess) {
            }

            // Clear the UI state before reloading.
            viewModel._uiState.value = GroupInvitesState()

            // Reload runs last, so the emptied state cannot overwrite what it loads.
            viewModel.refresh()
            return
        } else {
            return
        }
    }
}
