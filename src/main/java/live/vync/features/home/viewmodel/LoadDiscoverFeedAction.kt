/*
 * Loads one page of the discover feed into the view model's discover state. A refresh replaces the
 * list, and a non-refresh call appends after the current offset. The view model's discoverLoading
 * flag stops calls from overlapping and is cleared in the finally block. On success the offset
 * advances, new items are deduplicated by id, and only the new items are cached. Errors keep any
 * loaded list and show appendError only for appends; with nothing loaded, the state becomes
 * FeedError.
 */
package live.vync.features.home.viewmodel

import timber.log.Timber
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import live.vync.core.network.NetworkResult
import live.social.features.home.models.withRepostsAsOriginals
internal class LoadDiscoverFeedAction(
    private val viewModel: FeedViewModel,
    private val refresh: Boolean
) {
    suspend operator fun invoke() {
        // A call made while another is running returns at once and leaves the state unchanged.
        if (viewModel.discoverLoading) return
        viewModel.discoverLoading = true

        val state = viewModel.discoverState

        // Only appends show the appending indicator; a refresh leaves the current state until the
        // result arrives.
        if (!refresh) {
            state.update { current ->
                if (current is FeedLoaded) {
                    current.copy(isAppending = true, appendError = null)
                } else {
                    current
                }
            }
        }

        try {
            // discoverPage is used as an item offset, not a page number, since it grows by each
            // page's size.
            when (val result = viewModel.feedRepository.getDiscoveryFeed(viewModel.discoverPage)) {
                is NetworkResult.Success -> {
                    val data = result.data
                    val feeds = data.results.withRepostsAsOriginals()
                    val pageSize = feeds.size
                    val hasMore = data.pagination.hasMore
                    // Example: at offset 20, an append of 10 items gives 30, while a refresh of 10
                    // items resets it to 10; duplicates still count toward it.
                    val newOffset = if (refresh) pageSize else viewModel.discoverPage + pageSize
                    viewModel.discoverPage = newOffset

                    var dedupedFeeds = feeds
                    var existingCount = 0
                    // dedupedFeeds and existingCount are set inside update so they match the state
                    // actually stored, even if update reruns the lambda.
                    state.update { current ->
                        if (current is FeedLoaded && !refresh) {
                            val existingIds = current.feeds.map { it.id }.toSet()
                            // Example: with existing ids {a, b} and page [b, c], only c is
                            // appended, giving a, b, c and existingCount 2.
                            dedupedFeeds = feeds.filter { it.id !in existingIds }
                            existingCount = current.feeds.size
                            FeedLoaded(feeds = current.feeds + dedupedFeeds, hasMore = hasMore, isAppending = false)
                        } else {
                            FeedLoaded(feeds = feeds, hasMore = hasMore, isAppending = false)
                        }
                    }

                    if (dedupedFeeds.isNotEmpty()) {
                        try {
                            // existingCount gives the start position, so cached items follow those
                            // already shown; a cache failure is only logged.
                            viewModel.feedRepository.saveFeedsToCache(dedupedFeeds, "discover", existingCount)
                        } catch (e: Exception) {
                            Timber.tag("FeedViewModel").e("Failed to cache discovery feed: ${e.message}")
                        }
                    }
                    // The timestamp is recorded even when every fetched item was a duplicate.
                    viewModel.feedRepository.recordFetchTimestamp("discover")
                }
                is NetworkResult.ApiError -> {
                    if (state.value is FeedLoaded) {
                        state.update { current ->
                            if (current is FeedLoaded) {
                                // A failed refresh over a loaded list keeps the old items without
                                // an error; a failed append shows the message or a default.
                                current.copy(
                                    isAppending = false,
                                    appendError = if (refresh) null else result.message ?: "Failed to load feeds"
                                )
                            } else {
                                current
                            }
                        }
                    } else {
                        // With no loaded list to keep, the error replaces the whole state.
                        state.value = FeedError(result.message ?: "Failed to load feeds")
                    }
                }
                is NetworkResult.EmptyResult -> {
                    // An empty result only clears the appending flag; the offset and hasMore stay
                    // unchanged.
                    state.update { current ->
                        if (current is FeedLoaded) current.copy(isAppending = false) else current
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is never turned into an error state.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            if (state.value is FeedLoaded) {
                state.update { current ->
                    if (current is FeedLoaded) {
                        current.copy(
                            isAppending = false,
                            appendError = if (refresh) null else "Failed to load feeds: ${e.message}"
                        )
                    } else {
                        current
                    }
                }
            } else {
                state.value = FeedError("Failed to load feeds: ${e.message}")
            }
        } finally {
            // The flag is cleared on every exit, including cancellation, so later calls are not
            // blocked.
            viewModel.discoverLoading = false
        }
    }
}
