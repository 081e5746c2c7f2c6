package live.vync.features.home.viewmodel

import live.vync.features.profile.models.FollowUser

/**
 * State for a single activity tab
 */
data class FeedActivityTabState(
    val users: List<FollowUser> = emptyList(),
    val isLoading: Boolean = false,
    val isPaging: Boolean = false,
    val hasMore: Boolean = false,
    val cursor: String? = null,
    val error: String? = null,
    val hasLoaded: Boolean = false
)
