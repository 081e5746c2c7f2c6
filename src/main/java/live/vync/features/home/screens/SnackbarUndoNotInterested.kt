/*
 * Shows a long-duration snackbar with an undo action. Only if the user presses that action is the
 * stored not-interested result handed to the view model to undo, after which the state is cleared.
 */
package live.vync.features.home.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.home.viewmodel.NotInterestedResult

internal class SnackbarUndoNotInterested(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val actionLabel: String,
    private val notInterestedState: MutableState<NotInterestedResult?>,
    private val model: FeedViewModel,
) {
    suspend operator fun invoke() {
        val result = snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = androidx.compose.material3.SnackbarDuration.Long,
        )
        if (result == SnackbarResult.ActionPerformed) {
            val d = DefaultSpacing
            notInterestedState.value?.let { model.undoNotInterested(it) }
            // Clearing the state means a later undo snackbar finds null and has nothing to pass
            // on.
            notInterestedState.value = null
        }
    }
}
