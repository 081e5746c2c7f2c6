/*
 * Loads one page of post search results, either scoped to a profile filter or across all posts,
 * and merges it into searchState. The searchLoaded flag lets only one load run at a time, and
 * searchCursor carries the paging position between calls. Results for a query or filter that is no
 * longer current are discarded. A failure replaces the list with an error only on refresh or when
 * nothing is loaded yet.
 */
package live.vync.features.home.viewmodel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.withRepostsAsOriginals
import live.vync.features.profile.search.PostSearchScope

/** Body of [FeedViewModel.loadSearchFeed], extracted out of the host class. */
internal suspend fun FeedViewModel.runLoadSearchFeed(
    profileFilter: PostSearchScope?,
    searchQuery: String,
    refresh: Boolean,
) {
    // A call made while a load is in flight returns at once without fetching anything.
    if (searchLoaded) return
    searchLoaded = true
    try {
        val result = if (profileFilter != null) {
            feedRepository.searchUserFeeds(profileFilter, searchQuery, searchCursor)
        } else {
            feedRepository.getSearchFeeds(searchQuery, searchCursor)
        }
        // Drop the result if a newer search has replaced this one meanwhile.
        if (searchQuery != currentSearchQuery || profileFilter != searchFilter) return

        when (result) {
            is NetworkSuccess -> {
                val response = result.data
                val feeds = (response.results ?: emptyList()).withRepostsAsOriginals()
                val hasMore = response.pagination?.hasNext ?: false
                // A missing pagination block leaves the cursor null and hasMore false, so paging
                // stops.
                searchCursor = response.pagination?.nextCursor
                searchState.update { current ->
                    if (current is FeedLoaded && !refresh) {
                        // Duplicates are dropped by id when appending: existing ids {a, b} and a
                        // page [b, c] give [a, b, c].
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
                // A failed next page keeps the loaded list visible, and only a refresh or an empty
                // state shows the error.
                if (refresh || searchState.value !is FeedLoaded) {
                    searchState.value = FeedError(result.message ?: "Failed to load search results")
                }
            }
            is EmptyResult -> {}
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the generic catch below does not turn it into an error
        // state.
        throw e
    } catch (e: Exception) {
        // This path skips the staleness return above, so the query and filter are checked again
        // here.
        if (searchQuery == currentSearchQuery &&
            profileFilter == searchFilter &&
            (refresh || searchState.value !is FeedLoaded)
        ) {
            searchState.value = FeedError("Failed to load search results: ${e.message}")
        }
    } finally {
        // Only the search that is still current may release the loading flag.
        if (searchQuery == currentSearchQuery && profileFilter == searchFilter) {
            searchLoaded = false
        }
    }
}
