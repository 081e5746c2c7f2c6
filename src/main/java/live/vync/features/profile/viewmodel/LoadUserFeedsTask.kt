/*
 * Loads one page of a user's feeds into feedsState. isLoading guards against overlapping loads. A
 * refresh resets feedCursor, while a first plain load may show cached feeds at once. The fetched
 * page has its reposts turned into originals, then is either appended (deduped) or replaces the
 * list. Raw results are cached afterwards, and isLoading is always cleared in finally.
 */
package live.vync.features.profile.viewmodel

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.withRepostsAsOriginals
import uistate.setProfileError

internal suspend fun ProfileViewModel.loadUserFeedsTask(
    refresh: Boolean,
    showLoadingState: Boolean,
    username: String,
) {
    // Only non-refresh calls are dropped while a load runs; a refresh goes ahead anyway.
    if (isLoading && !refresh) return

    isLoading = true

    if (refresh) {
        // A null cursor makes the fetch below request from the start.
        feedCursor = null
        // Blank to IdleState only if a loading state is wanted and no feeds are shown; otherwise
        // current feeds stay visible, marked refreshing.
        if (showLoadingState && feedsState.value !is FeedsSuccess) {
            feedsState.value = IdleState
        } else {
            (feedsState.value as? FeedsSuccess)?.let { current ->
                feedsState.value = current.copy(cursor = null, isRefreshing = true)
            }
        }
    } else {
        // Show cached feeds immediately while API request loads
        val cached = profileRepository.getCachedUserFeeds(username).first() ?: emptyList()
        // Cache fills only an empty (idle) screen; hasMore is false so no paging happens until the
        // network result replaces it.
        if (cached.isNotEmpty() && feedsState.value is IdleState) {
            feedsState.value = FeedsSuccess(feeds = cached, hasMore = false, cursor = null, isRefreshing = true)
        } else if (feedsState.value is IdleState) {
            feedsState.value = IdleState
        }
    }

    try {
        // Fetch posts together with reposts
        when (val result = profileRepository.getUserFeeds(username, feedCursor, type = "repost")) {
            is NetworkSuccess -> {
                val response = result.data
                // Null when pagination is absent; hasNext then falls back to false.
                feedCursor = response.pagination?.nextCursor
                val rawFeeds = response.results ?: emptyList()

                // Reposts are shown inline, as their original feeds.
                val originalsFromRepostsWithInjectedStats = withRepostsAsOriginals(rawFeeds)
                val displayFeeds = originalsFromRepostsWithInjectedStats

                val hasNext = response.pagination?.hasNext ?: false
                // A non-refresh load that first showed cached feeds lands in the append branch
                // too. Example: existing ids a,b and page b,c give a,b,c.
                feedsState.update { current ->
                    if (current is FeedsSuccess && !refresh) {
                        // Dedup by feed ID so a feed that appears in both an earlier page and a newly
                        // fetched page is not shown twice.
                        val existingIds = current.feeds.map { it.id }.toSet()
                        val uniqueDisplayFeeds = displayFeeds.filter { it.id !in existingIds }
                        FeedsSuccess(
                            feeds = current.feeds + uniqueDisplayFeeds,
                            hasMore = hasNext,
                            cursor = feedCursor,
                            isRefreshing = false,
                        )
                    } else {
                        FeedsSuccess(
                            feeds = displayFeeds,
                            hasMore = hasNext,
                            cursor = feedCursor,
                            isRefreshing = false,
                        )
                    }
                }

                // Save raw feeds to cache
                if (rawFeeds.isNotEmpty()) {
                    try {
                        // The raw list, not the converted one, is cached; failures are swallowed
                        // since state is already updated.
                        profileRepository.saveUserFeedsToCache(username, rawFeeds)
                    } catch (e: Exception) {
                        // Cache save failure is non-critical
                    }
                }
            }
            is ApiError2 -> {
                // Falls back to a generic text when the API gives no message.
                feedsState.value = feedsState.value.setProfileError(result.message ?: "Failed to load feeds")
            }
        }
    } catch (e: Exception) {
        feedsState.value = feedsState.value.setProfileError("Failed to load feeds: ${e.message}")
    } finally {
        // Cleared on success and failure alike, so later non-refresh loads are not blocked.
        isLoading = false
    }
}
