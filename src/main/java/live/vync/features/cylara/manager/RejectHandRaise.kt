/*
 * Rejects a pending hand raise under the manager's mutex, so concurrent rejects and other holders
 * of that lock run one at a time. The id is resolved first, then the repository result decides
 * which toast appears, whether local hand-raise state is cleared, and how long to wait before a
 * refresh.
 */
package live.vync.features.cylara.manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.core.mentions.ui.MentionsDispatchFunction
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.game.ui.table.TableSemanticsLambda
import live.vync.features.cylara.repository.CylaRaRepository

internal suspend fun rejectHandRaise(
    manager: CylaRaManager,
    roomId: String,
    speakerId: String,
    canSpeaker: String,
    handRaiseId: String,
    repository: CylaRaRepository,
) {
    val mutex = manager.mutex
    mutex.lock()
    try {
        val resolved = CylaRaManager.resolvePendingHandRaiseId(
            manager, roomId, speakerId, canSpeaker, handRaiseId, repository
        )
        if (resolved.isNullOrBlank()) {
            withContext(Dispatchers.Main) { showRejectRetryToast(manager) }
            return
        }

        val result = repository.rejectHandRaise(resolved)
        when (result) {
            is NetworkSuccess -> {
                withContext(Dispatchers.Main) { showRejectSuccessToast(manager) }
                CylaRaManager.clearHandRaise(manager, resolved)
                // Builds the new hand-raised list from current state minus the rejected id,
                // leaving other entries in their order.
                val updated = manager.stateFlow.value.handRaisedUsers.filter { it.handRaiseId != resolved }
                manager.dispatch(MentionsDispatchFunction(3, ArrayList<Any?>(updated)))
                manager.scheduleRefresh(300)
            }
            is ApiError2 -> {
                val alreadyAnswered = result.errorCode == "already_answered"
                withContext(Dispatchers.Main) { showRejectResultToast(manager, alreadyAnswered, result) }
                // Only an already_answered error clears local state; other errors keep the entry
                // and rely on the refresh.
                if (alreadyAnswered) {
                    CylaRaManager.clearHandRaise(manager, resolved)
                    manager.dispatch(TableSemanticsLambda(resolved, 14))
                }
                manager.scheduleRefresh(200)
            }
            is EmptyResult -> {}
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { showRejectFailedToast(manager) }
    } finally {
        // Unlocking in finally means an early return or an exception never leaves the mutex held.
        mutex.unlock()
    }
}
