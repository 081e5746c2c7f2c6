/*
 * Loads one page of the following feed into followingState, either replacing the list on refresh
 * or appending to it by page number. A followingLoaded flag lets only one load run at a time and
 * is always cleared at the end. On success, fetched items are merged without duplicate ids and
 * only the newly added ones are cached with their starting position, then the fetch time is
 * recorded. Failures keep an existing list and set an append error, or show a FeedError when
 * nothing is loaded yet.
 */
package live.vync.features.home.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.withRepostsAsOriginals
internal suspend fun FeedViewModel.loadFollowingFeed(refresh: Boolean) {
        // A call made while another load is running returns at once without changing state.
        if (followingLoaded) return
        followingLoaded = true

        if (!refresh) {
            // Only an already loaded list shows the appending flag, and any earlier append error
            // is cleared before retrying.
            followingState.update {
                if (it is FeedLoaded) it.copy(isAppending = true, appendError = null) else it
            }
        }
        try {
            // Paging is by page number: refresh always asks for page 1 and the cursor is never
            // sent.
            val result = feedRepository.getFollowingFeed(
                page = if (refresh) 1 else followingPage,
                cursor = null
            )

            when (result) {
                is NetworkSuccess -> {
                    val feeds = result.data.results.orEmpty().withRepostsAsOriginals()
                    val itemCount = feeds.size
                    val nextCursor = result.data.pagination?.nextCursor
                    // A full page, or a nearly full one without a cursor, is taken as a sign of more items
                    val hasMore = result.data.pagination?.hasNext == true ||
                        result.data.next != null ||
                        (itemCount >= 20 && nextCursor != null) ||
                        (itemCount == 20 && !refresh) ||
                        (itemCount >= 16 && nextCursor == null && !refresh)
                    // After a refresh, page 1 is shown, so the next append asks for page 2.
                    if (!refresh) followingPage++ else followingPage = 2

                    // These are set inside the update lambda, which may rerun on a concurrent
                    // change, so they end up matching the state actually stored.
                    var appendedFeeds = feeds
                    var appendedOffset = 0
                    followingState.update { cur ->
                        if (cur is FeedLoaded && !refresh) {
                            // For example, with 40 items shown and 20 fetched, of which 3 are
                            // duplicates, 17 are appended and cached starting at order 40.
                            val existingIds = cur.feeds.map { it.id }.toHashSet()
                            appendedFeeds = feeds.filter { it.id !in existingIds }
                            appendedOffset = cur.feeds.size
                            FeedLoaded(
                                feeds = cur.feeds + appendedFeeds,
                                hasMore = hasMore
                            )
                        } else {
                            // A refresh, or a state that is not loaded yet, replaces the list, so
                            // all fetched items are cached from order 0.
                            FeedLoaded(feeds = feeds, hasMore = hasMore)
                        }
                    }
                    if (appendedFeeds.isNotEmpty()) {
                        try {
                            // A cache failure is caught so it never turns a successful load into
                            // an error, since the state is already updated.
                            feedRepository.saveFeedsToCache(appendedFeeds, feedType = "following", startOrder = appendedOffset)
                        } catch (e: Exception) {
                            Timber.tag("FeedViewModel")
                            ErrorReporter.report()
                        }
                    }
                    // Recorded on every success, even when no new items were appended.
                    feedRepository.recordFetchTimestamp(feedType = "following")
                }
                is ApiError2 -> {
                    // An existing list is kept, and only a failed append shows an error; a failed
                    // refresh leaves the list as it was, with no error.
                    if (followingState.value is FeedLoaded) {
                        followingState.update { cur ->
                            if (cur is FeedLoaded) cur.copy(isAppending = false, appendError = if (refresh) null else (result.message ?: "Failed to load feeds"))
                            else cur
                        }
                    } else {
                        followingState.value = FeedError(result.message ?: "Failed to load feeds")
                    }
                }
                is EmptyResult -> {
                    // An empty result only ends the appending flag and keeps the list and hasMore
                    // as they were.
                    followingState.update { cur ->
                        if (cur is FeedLoaded) cur.copy(isAppending = false) else cur
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation goes on instead of being shown as a load error.
            throw e
        } catch (e: Exception) {
            if (followingState.value is FeedLoaded) {
                followingState.update { cur ->
                    if (cur is FeedLoaded) cur.copy(isAppending = false, appendError = if (refresh) null else "Failed to load feeds: ${e.message}")
                    else cur
                }
            } else {
                followingState.value = FeedError("Failed to load feeds: ${e.message}")
            }
        } finally {
            followingLoaded = false
        }
    }
