/*
 * Loads a 20-item offset page of liked posts or of the target user's media into that tab's state.
 * Per-tab tabLoadedAt and tabHasMore carry paging between calls, and loadingTabs drops the tab
 * once collection ends.
 */
package live.vync.features.profile.viewmodel

import kotlinx.coroutines.flow.update
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkLoading
import live.vync.core.network.NetworkSuccess

/** Loads one page for LIKES / MEDIA and merges it by id. */
internal suspend fun ProfileViewModel.loadSecondaryTabAction(
    reset: Boolean,
    tab: ProfileTab,
    targetUserId: String,
) {
    // A reset starts at 0; otherwise the page begins after the posts already counted, e.g. 40
    // after two full pages.
    val offset = if (reset) 0 else tabLoadedAt[tab] ?: 0
    val source = when (tab) {
        // LIKES reads the current user's likes and ignores targetUserId.
        ProfileTab.LIKES -> userProfileRepository.getMeLiked(limit = 20, offset = offset)
        ProfileTab.MEDIA -> userProfileRepository.getUserMedia(targetUserId, limit = 20, offset = offset)
        else -> return
    }
    try {
        source.collect { result ->
            when (result) {
                is NetworkLoading -> { /* ignore — chrome handled outside */ }
                is NetworkError -> _tabStates.update { current ->
                    val hasExisting = current[tab] is PostsSuccess
                    // An error keeps posts already shown and replaces only a state that is not a
                    // success.
                    if (hasExisting) current else {
                        current + (tab to live.vync.features.profile.viewmodel.PostsError(result.message ?: "Failed to load"))
                    }
                }
                is NetworkSuccess -> {
                    val page = result.data
                    // The offset counts every received post, including ones later dropped as
                    // duplicates.
                    tabLoadedAt[tab] = offset + page.posts.size
                    tabHasMore[tab] = page.hasMore
                    _tabStates.update { current ->
                        val existing = (when (val s = current[tab]) {
                            is PostsSuccess -> s.posts
                            else -> emptyList()
                        })
                        // A reset replaces the list; otherwise only posts whose id is not already
                        // present are appended.
                        val next = if (reset) page.posts else (existing + page.posts.filter { p -> existing.none { it.id == p.id } })
                        current + (tab to PostsSuccess(next, hasMore = page.hasMore))
                    }
                }
            }
        }
    } finally {
        // Runs even if collection throws, so the tab is not left marked as loading.
        loadingTabs -= tab
    }
}
