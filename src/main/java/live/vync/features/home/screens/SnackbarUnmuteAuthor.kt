/*
 * Shows a long-duration snackbar and asks the view model to unmute the given author only when the
 * snackbar's action is pressed.
 */
package live.vync.features.home.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import live.vync.features.home.viewmodel.FeedViewModel

internal class SnackbarUnmuteAuthor(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val actionLabel: String,
    private val model: FeedViewModel,
    private val author: String,
) {
    suspend operator fun invoke() {
        val result = snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = androidx.compose.material3.SnackbarDuration.Long,
        )
        // A timeout or swipe ends as Dismissed, so in those cases the author stays muted.
        if (result == SnackbarResult.ActionPerformed) {
            model.unmuteAuthor(author)
        }
    }
}
