package live.vync.features.profile.viewmodel

import live.vync.features.profile.models.FollowUser

/** A followers or following list: loading, the users loaded so far, or an error. */
sealed class FollowListUiState {
    object Loading : FollowListUiState()
    data class Success(val users: List<FollowUser>, val hasMore: Boolean) : FollowListUiState()
    data class Error(val message: String) : FollowListUiState()
}
