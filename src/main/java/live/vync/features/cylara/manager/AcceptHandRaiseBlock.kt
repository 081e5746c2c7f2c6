/*
 * Accepts a pending hand raise while holding the manager's mutex. It resolves an accept token,
 * sends it to the repository and reacts to the result. On success it removes the request,
 * dispatches the raised-hands list without it and schedules a refresh after 300 ms. On an API
 * error it shows a message, also removing the request when the code is already_answered. Every
 * toast is shown on the Main dispatcher.
 */
package live.vync.features.cylara.manager

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import live.social.R
import live.vync.core.mentions.ui.MentionsDispatchFunction
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.game.ui.table.TableSemanticsLambda
import live.vync.features.cylara.repository.CylaRaRepository

internal suspend fun CylaRaManager.acceptHandRaiseBlock(
    roomId: String?,
    userId: String,
    userName: String,
    handRaiseId: String?,
    repository: CylaRaRepository,
) {
    // A second accept waits for the lock until this whole call finishes, including its toasts and
    // refresh scheduling.
    mutex.withLock {
        try {
            val acceptToken = resolveAcceptToken(roomId, userId, userName, handRaiseId, repository)
            // A null or blank token stops before any network call, and the user sees a retry
            // prompt.
            if (acceptToken == null || acceptToken.isBlank()) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Unable to accept right now. Please retry.", Toast.LENGTH_SHORT).show()
                }
                return@withLock
            }
            when (val result = repository.acceptHandRaise(acceptToken)) {
                is NetworkSuccess -> {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, "Accepted hand raise", Toast.LENGTH_SHORT).show()
                    }
                    removeHandRaise(acceptToken)
                    // Drop the accepted request from the raised-hands list.
                    val arrayList = ArrayList<Any?>()
                    // Entries are kept by comparing handRaiseId to the token, so with ids a and b
                    // and token b only a remains.
                    for (participant in state.value.handRaisedUsers) {
                        if (participant.handRaiseId != acceptToken) {
                            arrayList.add(participant)
                        }
                    }
                    dispatch(MentionsDispatchFunction(2, arrayList))
                    scheduleRefresh(300L)
                }
                is ApiError2 -> {
                    // Any other error code leaves the request listed and shows the server message,
                    // or "Try again" when it is null.
                    val alreadyAnswered = result.errorCode == "already_answered"
                    withContext(Dispatchers.Main) {
                        val message = if (alreadyAnswered) {
                            context.getString(R.string.hand_raise_already_answered)
                        } else {
                            "Accept failed: " + (result.message ?: "Try again")
                        }
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                    if (alreadyAnswered) {
                        removeHandRaise(acceptToken)
                        dispatch(TableSemanticsLambda(acceptToken, 13))
                    }
                    // Errors refresh after 200 ms, sooner than the 300 ms used on success.
                    scheduleRefresh(200L)
                }
                is EmptyResult -> Unit
            }
        } catch (e: Exception) {
            // An exception from token resolution, the request or the follow-up steps ends here,
            // and this path schedules no refresh.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "Accept failed. Please retry.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
