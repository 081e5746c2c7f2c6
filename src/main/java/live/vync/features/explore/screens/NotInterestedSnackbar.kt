package live.vync.features.explore.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import live.vync.features.explore.models.ExploreUser
import live.vync.features.explore.viewmodel.ExploreViewModel

/**
 * Marks [user] as not interested. When the view model reports `false`, the user is shown again
 * and a [Toast] with [toastMessage] appears; otherwise a snackbar offers to undo the action.
 */
internal suspend fun notInterestedSnackbar(
    model: ExploreViewModel,
    user: ExploreUser,
    context: Context,
    toastMessage: String,
    snackbarHostState: SnackbarHostState,
    snackbarMessage: String,
    actionLabel: String,
    hiddenUserIds: MutableState<Set<String>>,
) {
    val showSnackbar = model.notInterested(user.id)
    if (!showSnackbar) {
        // Not marked: unhide the card and show a toast instead of the undo snackbar
        hiddenUserIds.value = hiddenUserIds.value - user.id
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
    } else {
        // Suspends until the snackbar is dismissed, times out or its action is pressed.
        val result = snackbarHostState.showSnackbar(
            message = snackbarMessage,
            actionLabel = actionLabel,
            duration = SnackbarDuration.Short,
        )
        // Only the undo action restores the card; a dismissal or timeout leaves the user hidden
        // and marked.
        if (result == SnackbarResult.ActionPerformed) {
            // The card is unhidden before the view model is told to undo; removing an id absent
            // from the set leaves it unchanged.
            hiddenUserIds.value = hiddenUserIds.value - user.id
            model.undoNotInterested(user.id)
        }
    }
}
