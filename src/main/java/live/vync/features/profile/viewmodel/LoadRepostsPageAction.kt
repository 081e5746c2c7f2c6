/*
 * Fetches one cursor page of the user's reposts, turns them into their originals and writes them
 * into the REPOSTS tab state. The shared repostCursor moves forward after each success, and
 * loadingTabs drops REPOSTS when the call ends, whatever the outcome.
 */
package live.vync.features.profile.viewmodel

import kotlinx.coroutines.flow.update
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkLoading
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.withRepostsAsOriginals

/**
 * Loads one page of reposts (cursor-paginated) and merges it into the current list.
 */
internal suspend fun ProfileViewModel.loadRepostsPageAction(
    userId: String,
    isFirstPage: Boolean = false,
) {
    try {
        val response = profileRepository.getUserFeeds(userId, cursor = repostCursor, feedType = "repost")
        when (response) {
            is NetworkSuccess -> {
                val pageData = response.data
                val newOriginals = withRepostsAsOriginals(pageData.results.orEmpty())
                // The next call goes on from here; missing pagination leaves the cursor null and
                // hasMore false.
                repostCursor = pageData.pagination?.nextCursor
                val hasMore = pageData.pagination?.hasNext ?: false
                _tabStates.update { map ->
                    val current = (map[ProfileTab.REPOSTS] as? FeedsSuccess)?.feeds ?: emptyList()
                    // A first page replaces the list, while later pages append only unseen ids,
                    // e.g. existing [a,b] plus page [b,c] gives [a,b,c].
                    val merged = if (isFirstPage) newOriginals else {
                        val existingIds = current.map { it.id }.toSet()
                        current + newOriginals.filter { it.id !in existingIds }
                    }
                    map + (ProfileTab.REPOSTS to FeedsSuccess(merged, hasMore = hasMore))
                }
            }
            is NetworkError -> {
                // An error appears only when no reposts are shown, so a failed later page keeps
                // the loaded list.
                if (_tabStates.value[ProfileTab.REPOSTS] !is FeedsSuccess) {
                    _tabStates.update { it + (ProfileTab.REPOSTS to live.vync.features.profile.viewmodel.FeedsError(response.message ?: "Failed to load reposts")) }
                }
            }
            is NetworkLoading -> { /* ignore */ }
        }
    } finally {
        loadingTabs -= ProfileTab.REPOSTS
    }
}
