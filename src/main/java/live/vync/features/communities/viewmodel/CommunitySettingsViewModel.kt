package live.vync.features.communities.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.reports.CommunityRole
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.vync.features.communities.api.FollowCommunityResponse
import live.vync.features.communities.models.UpdateCommunityRequest
import live.vync.features.communities.repository.CommunitiesRepository

/**
 * Backs the community settings screen:
 *  - loads the community detail by id,
 *  - exposes [delete] which calls the backend and signals [deleted]
 *    once the community is gone.
 */
@HiltViewModel
class CommunitySettingsViewModel @Inject constructor(
    private val repository: CommunitiesRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * A missing key becomes an empty id, which init reports as an error and which makes delete,
     * join and leave do nothing.
     */
    private val communityId: String = savedStateHandle.get<String>("communityId").orEmpty()

    private val _community = MutableStateFlow<UiState>(LoadingState.INSTANCE)
    val community: StateFlow<UiState> = _community.asStateFlow()

    /** Role of the signed-in user within this community. */
    private val _role = MutableStateFlow<CommunityRole?>(null)
    val role: StateFlow<CommunityRole?> = _role.asStateFlow()

    /** Field currently being saved. null = idle. */
    private val _savingField = MutableStateFlow<String?>(null)
    val savingFieldFlow: StateFlow<String?> = _savingField.asStateFlow()

    /** Message of the last failed request. */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _deleting = MutableStateFlow(false)
    val deleting: StateFlow<Boolean> = _deleting.asStateFlow()

    private val _deleted = MutableStateFlow(false)
    val deleted: StateFlow<Boolean> = _deleted.asStateFlow()

    /** True when the signed-in user has no role in this community but a
     * join request is pending. */
    private val _member = MutableStateFlow(false)
    val member: StateFlow<Boolean> = _member.asStateFlow()

    /** True while a join/leave request is in flight. Further join/leave
     * calls are ignored until it clears. */
    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    init {
        if (communityId.isBlank()) {
            _community.value = CommunitySettingsError("No community")
        } else {
            viewModelScope.launch {
                when (val result = repository.getCommunityById(communityId)) {
                    is NetworkSuccess -> {
                        val c = result.value
                        _community.value = CommunitySuccess(c)
                        _role.value = CommunityRole.parseRole(c.myRole)
                        // A null joinRequested counts as false, so pending needs both no role and
                        // an explicit true.
                        _member.value = _role.value == null && c.joinRequested == true
                    }
                    is NetworkError -> _community.value = CommunitySettingsError(
                        result.message ?: "Could not load this community",
                    )
                    else -> {}
                }
            }
        }
    }

    fun update(field: String, request: () -> UpdateCommunityRequest) {
        // Only one field saves at a time; calls made while another save is running are dropped,
        // not queued.
        if (_savingField.value != null) return
        // Saving needs a loaded community, and this snapshot supplies the myRole kept after the
        // update.
        val current = _community.value as? CommunitySuccess ?: return
        viewModelScope.launch {
            _savingField.value = field
            // The request builder runs only after the saving field is marked, inside the
            // coroutine.
            when (val result = repository.updateCommunity(communityId, request())) {
                is NetworkSuccess -> {
                    // Preserve myRole from the previously loaded community.
                    _community.value = CommunitySuccess(
                        result.value.copy(myRole = current.community.myRole),
                    )
                }
                is NetworkError -> {
                    Timber.tag("CommunitySettings")
                    ErrorReporter.report(field, result.message)
                    _errorMessage.value = result.message ?: "Could not save that change"
                }
                else -> {}
            }
            // Cleared after both success and failure so the next save can start.
            _savingField.value = null
        }
    }

    /** Hits the backend; on success flips [deleted]. On failure the error
     * message is stored. */
    fun delete() {
        // Repeated taps while a delete is running are ignored.
        if (_deleting.value || communityId.isBlank()) return
        viewModelScope.launch {
            _deleting.value = true
            when (val result = repository.deleteCommunity(communityId)) {
                is NetworkSuccess -> {
                    // Deleting is cleared before deleted is set, so the two are never both true.
                    _deleting.value = false
                    _deleted.value = true
                }
                is NetworkError -> {
                    Timber.tag("CommunitySettings")
                    ErrorReporter.report(result.message)
                    _deleting.value = false
                    _errorMessage.value = result.message
                }
                else -> _deleting.value = false
            }
        }
    }

    /** Follows the community for the current user. */
    fun join() = changeMembership { repository.followCommunity(communityId) }

    /** Unfollows the community. Mirrors [join]. */
    fun leave() = changeMembership { repository.unfollowCommunity(communityId) }

    /** Shared join/leave plumbing. Ignores calls while one is in flight,
     * stores errors, and on success refetches the community detail so the
     * state reflects the change. A follow response flagged as a request is
     * also trusted as a pending join, whether or not the refetch succeeds. */
    private fun changeMembership(call: suspend () -> BaseResult<*>) {
        if (_busy.value || communityId.isBlank()) return
        viewModelScope.launch {
            _busy.value = true
            when (val result = call()) {
                is NetworkSuccess -> {
                    // Only a FollowCommunityResponse can signal a request; any other success value
                    // gives false.
                    val requested = (result.value as? FollowCommunityResponse)?.isRequest == true
                    when (val refetch = repository.getCommunityById(communityId)) {
                        is NetworkSuccess -> {
                            val c = refetch.value
                            _community.value = CommunitySuccess(c)
                            _role.value = CommunityRole.parseRole(c.myRole)
                            // A request that just went out counts as pending
                            // even if the detail doesn't show it yet.
                            _member.value = _role.value == null && (requested || c.joinRequested == true)
                        }
                        else -> {
                            // The refetch failed; fall back to the follow response.
                            if (requested) _member.value = true
                        }
                    }
                }
                is NetworkError -> {
                    Timber.tag("CommunitySettings")
                    ErrorReporter.report(result.message)
                    _errorMessage.value = result.message
                }
                else -> {}
            }
            // Reached on every branch, so a failed join or leave does not block later ones.
            _busy.value = false
        }
    }
}
