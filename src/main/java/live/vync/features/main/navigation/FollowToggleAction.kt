/*
 * Toggles following a profile. It unfollows if the user was following before the tap and follows
 * otherwise, then updates the follow state or shows a failure toast.
 */
package live.vync.features.main.navigation

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import live.social.R
import live.vync.core.network.NetworkSuccess
import live.vync.features.profile.repository.ProfileRepository

private class FollowToggleAction(
	private val wasFollowing: Boolean,
	private val profileRepository: ProfileRepository,
	private val profileId: String,
	private val context: Context,
	private val isFollowing: MutableState<Boolean>,
	private val isFollowLoading: MutableState<Boolean>,
) {
	suspend operator fun invoke(scope: CoroutineScope): kotlin.Unit {
		val result = if (this.wasFollowing) {
			this.profileRepository.unfollowUser(this.profileId)
		} else {
			this.profileRepository.followUser(this.profileId)
		}
		// Any result that is not NetworkSuccess counts as failure, and isFollowing keeps its old
		// value.
		if (result is NetworkSuccess) {
			this.isFollowing.value = !this.wasFollowing
		} else {
			Toast.makeText(this.context, this.context.getString(R.string.cylara_follow_failed), Toast.LENGTH_SHORT).show()
		}
		// The loading flag is cleared on both paths, so the UI leaves loading whether the call
		// worked or not.
		this.isFollowLoading.value = false
		return Unit
	}
}
