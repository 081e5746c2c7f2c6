/*
 * Turns the view model's pending profile action into a toast with the matching label, then clears
 * the message state so the toast is not shown again.
 */
package live.vync.features.profile.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import live.vync.features.profile.viewmodel.BlockedStatus
import live.vync.features.profile.viewmodel.FollowingStatus
import live.vync.features.profile.viewmodel.ProfileAction
import live.vync.features.profile.viewmodel.ProfileViewModel
import live.vync.features.profile.viewmodel.UnfollowingStatus

internal suspend fun showActionMessage(
    followingLabel: String,
    unfollowingLabel: String,
    blockedLabel: String,
    context: Context,
    viewModel: ProfileViewModel,
    actionState: State<ProfileAction?>
) {
    val action = actionState.value
    // This when is used as a value and has no else branch, so it must cover every ProfileAction
    // case; adding a new case stops compilation here until it gets a label.
    val msg = when (action) {
        FollowingStatus -> followingLabel
        UnfollowingStatus -> unfollowingLabel
        BlockedStatus -> blockedLabel
        null -> null
    }
    if (msg != null) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        // The reset happens only after a toast, so a null action leaves messageState as it is.
        viewModel.messageState.value = null
    }
}
