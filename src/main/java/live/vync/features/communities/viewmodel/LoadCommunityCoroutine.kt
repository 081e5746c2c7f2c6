/*
 * Loads the community by id and publishes it as the detail state, syncing the follow and
 * join-request flags from the response. Suggestions load on every success. On the initial load it
 * also starts the feeds and the calendar month, and launches the message room in a separate
 * coroutine. Errors set an error state only when no community is showing yet, so a failed refresh
 * keeps the old data.
 */
package live.vync.features.communities.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import roles.MemberRole

internal suspend fun CommunityDetailViewModel.loadCommunity(isInitialLoad: Boolean, forceRefresh: Boolean) {
    val id = communityId
    val _communityState = communityState
    // Show the loading state only while no community has been loaded yet
    if (isInitialLoad && forceRefresh && _communityState.value !is CommunityDetailSuccess) {
        _communityState.value = CommunityDetailLoading
    }
    val result = communitiesRepository.getCommunityById(id)
    val tag = "CommunityDetailViewModel"
    Timber.tag(tag)
    ErrorReporter.debug()
    when (result) {
        is NetworkSuccess -> {
            val community = result.data
            Timber.tag(tag)
            ErrorReporter.debug()
            _isFollowedFlow.value = community.isFollowed
            // A join request is pending only while the user has no role in the community
            _joinRequested.value =
                MemberRole.fromValue(community.myRole) == null && community.joinRequested == true
            _communityState.value = CommunityDetailSuccess(community)
            loadSuggestions()
            if (isInitialLoad) {
                loadInitialFeeds(true, false)
                loadCalendarMonth(true, false)
                // Prefers the id in the loaded community, falling back to the requested id.
                val cid = (_communityState.value as? CommunityDetailSuccess)?.community?.id ?: id
                if (!cid.isBlank()) {
                    // Launched rather than awaited, so loading the message room does not hold up
                    // this function's return.
                    viewModelScope.launch { this@loadCommunity.loadMessageRoom(cid) }
                }
            }
        }
        is ApiError2 -> {
            Timber.tag(tag)
            ErrorReporter.error()
            if (_communityState.value !is CommunityDetailSuccess) {
                _communityState.value = ErrorState(result.message ?: "Failed to load community")
            }
        }
        is EmptyResult -> {
            if (_communityState.value !is CommunityDetailSuccess) {
                _communityState.value = ErrorState("Failed to load community")
            }
        }
    }
}
