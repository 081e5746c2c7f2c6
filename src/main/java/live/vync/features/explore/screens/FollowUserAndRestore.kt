/*
 * Sends a follow request for an explore user; if the repository returns ApiError2, it restores
 * that user's entry in the shared follow-state map and shows a formatted toast. The user's id
 * always leaves the pending set in the finally block, even when the request throws.
 */
package live.vync.features.explore.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import java.util.Locale
import live.vync.core.network.ApiError2
import live.vync.features.explore.models.ExploreUser
import live.vync.features.profile.repository.ProfileRepository

private suspend fun followUserAndRestore(
    profileRepo: ProfileRepository,
    user: ExploreUser,
    optimisticState: Boolean?,
    context: Context,
    toastFormat: String,
    followStates: MutableState<Map<String, Boolean>>,
    pendingUserFollowIds: MutableState<Set<String>>
) {
    try {
        val result = profileRepo.followUser(user.id)
        if (result is ApiError2) {
            // A null optimisticState removes the key instead of storing a value.
            followStates.value = if (optimisticState != null) followStates.value + (user.id to optimisticState) else followStates.value - user.id
            // A blank full name falls back to the username, then to an empty string.
            val userName = user.fullName?.takeIf { it.isNotBlank() } ?: user.username ?: ""
            Toast.makeText(
                context,
                String.format(Locale.getDefault(), toastFormat, userName),
                Toast.LENGTH_SHORT
            ).show()
        }
    } finally {
        pendingUserFollowIds.value = pendingUserFollowIds.value - user.id
    }
}
