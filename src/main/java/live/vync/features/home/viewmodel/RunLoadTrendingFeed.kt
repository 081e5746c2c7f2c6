/*
 * Loads one page of trending posts into trendingState. It uses the same guard flag, cursor, dedup
 * merge and error rules as the search load, but has no query to go stale. Because of that, the
 * flag is always cleared when the load ends.
 */
package live.vync.features.home.viewmodel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.withRepostsAsOriginals

/** Body of [FeedViewModel.loadTrendingFeed], extracted out of the host class. */
internal suspend fun FeedViewModel.runLoadTrendingFeed(refresh: Boolean) {
    // A call made while a fetch is in flight is ignored, including a refresh.
    if (trendingLoaded) return
    trendingLoaded = true
    try {
        when (val result = feedRepository.getTrendingFeeds(trendingCursor)) {
            is NetworkSuccess -> {
                val response = result.data
                val feeds = (response.results ?: emptyList()).withRepostsAsOriginals()
                val hasMore = response.pagination?.hasNext ?: false
                // The cursor is saved before the state update, so the next call continues from
                // this page.
                trendingCursor = response.pagination?.nextCursor
                trendingState.update { current ->
                    if (current is FeedLoaded && !refresh) {
                        // New posts whose id is already listed are skipped, which keeps the
                        // existing order and adds only unseen posts.
                        val existingIds = current.feeds.map { it.id }.toSet()
                        FeedLoaded(
                            feeds = current.feeds + feeds.filter { it.id !in existingIds },
                            hasMore = hasMore,
                        )
                    } else {
                        FeedLoaded(feeds = feeds, hasMore = hasMore)
                    }
                }
            }
            is NetworkError -> {
                // On a failed append the current list stays, and only a refresh or a non-loaded
                // state becomes FeedError.
                if (refresh || trendingState.value !is FeedLoaded) {
                    trendingState.value = FeedError(result.message ?: "Failed to load trending posts")
                }
            }
            is EmptyResult -> {}
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (refresh || trendingState.value !is FeedLoaded) {
            trendingState.value = FeedError("Failed to load trending posts: ${e.message}")
        }
    } finally {
        // The flag is cleared on success, error and exception, but a rethrown cancellation also
        // runs this.
        trendingLoaded = false
    }
}
