/*
 * Feeds profile load results into Compose state. A success stores the user and clears loading, an
 * API error only clears loading, and an empty result changes nothing.
 */
package live.vync.features.main.navigation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.auth.models.User

private class ParticipantProfileCollector(
	private val participantProfile: MutableState<User?>,
	private val participantProfileLoading: MutableState<Boolean>,
) : FlowCollector<BaseResult> {
	override suspend fun emit(value: BaseResult) {
		val result = value
		if (result is NetworkSuccess) {
			// A success payload that is not a User makes this cast throw.
			this.participantProfile.value = result.value as User
			this.participantProfileLoading.value = false
		} else if (result is ApiError2) {
			this.participantProfileLoading.value = false
		} else {
			// Any result other than the three known kinds throws.
			if (result !is EmptyResult) {
				throw NoWhenBranchMatchedException()
			}
		}
	}
}
