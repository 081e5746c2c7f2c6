/*
 * Backs a community moderation screen. It loads join requests, post submissions, reported posts
 * and the community's details at the same time, and publishes them as one state flow. Every
 * moderation action goes through a shared helper. That helper marks the item as working, calls the
 * repository, and on success reloads all four lists.
 */
package live.vync.features.communities.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.profile.models.Community
@HiltViewModel
class CommunityModerationViewModel @Inject constructor(
    private val repository: CommunitiesRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * If the saved state has no id, this becomes an empty string, which refresh treats as not
     * found without making any network calls.
     */
    private val communityId: String = savedStateHandle["communityId"] ?: ""
    private val _state = MutableStateFlow(CommunityModerationState())
    val state: StateFlow<CommunityModerationState> = _state.asStateFlow()

    init {
        refresh(showLoading = true)
    }

    fun refresh(showLoading: Boolean = false) {
        if (communityId.isBlank()) {
            // Replaces the whole state, so any lists loaded earlier are dropped.
            _state.value = CommunityModerationState(loading = false, error = "Community not found")
            return
        }
        viewModelScope.launch {
            if (showLoading) _state.value = _state.value.copy(loading = true)
            var communityRes: BaseResult<Community>? = null
            // coroutineScope resumes only after all four requests have finished, so the state is
            // written once with a consistent snapshot.
            val (joinRequestsRes, submissionsRes, reportsRes) = coroutineScope {
                val joinRequestsD = async { repository.getJoinRequests(communityId) }
                val submissionsD = async { repository.getPostSubmissions(communityId) }
                val reportsD = async { repository.getReportedPosts(communityId) }
                val communityD = async { repository.getCommunityById(communityId) }

                // The community result is assigned here because the Triple carries only the other
                // three results.
                communityRes = communityD.await()
                Triple(joinRequestsD.await(), submissionsD.await(), reportsD.await())
            }
            val current = _state.value
            // A failed list becomes empty, while a failed community lookup keeps the previous
            // community. The error is the first message in the order join requests, submissions,
            // reports; a community failure sets none. For example, if submissions and reports both
            // fail, only the submissions message is shown, and if all three lists succeed, any
            // earlier error is cleared.
            _state.value = current.copy(
                loading = false,
                joinRequests = (joinRequestsRes as? NetworkSuccess)?.data ?: emptyList(),
                submissions = (submissionsRes as? NetworkSuccess)?.data ?: emptyList(),
                reports = (reportsRes as? NetworkSuccess)?.data ?: emptyList(),
                community = (communityRes as? NetworkSuccess)?.data ?: current.community,
                error = listOfNotNull(
                    (joinRequestsRes as? NetworkError)?.message,
                    (submissionsRes as? NetworkError)?.message,
                    (reportsRes as? NetworkError)?.message,
                ).firstOrNull(),
            )
        }
    }

    fun approvePerson(personId: String) {
        act(personId) { repository.approveJoinRequest(communityId, personId) }
    }

    fun declinePerson(personId: String) {
        act(personId) { repository.declineJoinRequest(communityId, personId) }
    }

    fun approvePost(postId: String) {
        act(postId) { repository.approvePostSubmission(communityId, postId) }
    }

    fun declinePost(postId: String) {
        act(postId) { repository.declinePostSubmission(communityId, postId) }
    }

    fun keepReportedPost(reportId: String, postId: String) {
        // Keyed by reportId rather than postId, so removeReportedPost on the same post is tracked
        // separately.
        act(reportId) { repository.dismissReportedPost(communityId, reportId, postId) }
    }

    fun removeReportedPost(postId: String) {
        act(postId) { repository.removeFeedFromCommunity(communityId, postId) }
    }

    // Ids being actioned are tracked so the same item is not submitted twice at once.
    private fun act(id: String, block: suspend () -> BaseResult<*>) {
        // A repeat call for an id already in the working set is ignored.
        if (id in _state.value.working) return
        viewModelScope.launch {
            _state.value = _state.value.copy(working = _state.value.working + id)
            val result = block()
            if (result is NetworkError) {
                Timber.tag("CommunityModeration")
                ErrorReporter.report(arrayOf<Any?>(result.message))
                // On failure the lists are left as they are; only the working mark is cleared and
                // the error is set.
                _state.value =
                    _state.value.copy(
                        working = _state.value.working - id,
                        error = result.message ?: "That did not go through",
                    )
            } else {
                _state.value = _state.value.copy(working = _state.value.working - id)
                // Reloads without the loading flag, so the lists stay on screen until the new
                // results replace them.
                refresh()
            }
        }
    }
}
