/*
 * Watches the current user id and, on each emission, either shows or clears the view model's
 * pending remove-follower result; it suspends until its coroutine is cancelled, since a StateFlow
 * collection never completes.
 */
package live.vync.features.profile.screens

import android.content.Context
import android.widget.Toast
import live.vync.features.profile.viewmodel.UserProfileViewModel

private suspend fun collectProfileEvents(
    viewModel: UserProfileViewModel,
    context: Context,
    youText: String,
    theUserText: String,
    titleRemovedFollower: String,
    messageRemovedFollower: String
) {
    viewModel.currentUserIdStateFlow.collect { currentUserId ->
        val result = viewModel.removeFollowerResult.value
        if (result == null) return@collect
        if (result.second == currentUserId) {
            // A null or blank name falls back to theUserText.
            val removerName = result.first?.takeIf { it.isNotBlank() } ?: theUserText
            // Consumed before the toast, so a repeat emission of the same id shows no second
            // toast.
            viewModel.consumeRemoveFollowerResult()
            val message = titleRemovedFollower + "\n" + messageRemovedFollower.format(removerName)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        } else {
            viewModel.checkAndClearOtherUserRemovedFollower(currentUserId)
        }
    }
}
