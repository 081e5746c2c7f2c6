/*
 * Streams a user's communities into the communities state, using the own-list query when the id
 * matches the profile user and the per-user query otherwise.
 */
package live.vync.features.profile.viewmodel

import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkLoading
import live.vync.core.network.NetworkSuccess

/** Load communities — own profile reads the user's own list, a visited profile the target user's. */
internal suspend fun ProfileViewModel.loadCommunitiesAction(userId: String) {
    val isOwn = userId == profileUserId
    val flow = if (isOwn) communityRepository.getMyCommunitiesWithCache(userId, true)
        else communityRepository.getUserCommunitiesWithCache(userId, true)
    // Every emission, including loading, replaces the whole state, and a null error message falls
    // back to a fixed text.
    flow.collect { result ->
        _communitiesState.value = when (result) {
            is NetworkSuccess -> CommunitiesUiState.Loaded(result.data)
            is NetworkError -> CommunitiesUiState.Error(result.message ?: "Failed to load communities")
            is NetworkLoading -> CommunitiesUiState.Loading
        }
    }
}
