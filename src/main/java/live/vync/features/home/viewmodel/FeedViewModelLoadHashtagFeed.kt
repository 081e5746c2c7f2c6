/*
 * Loads hashtag feed items page by page using a cursor kept in hashtagCursor between calls, and
 * merges them into hashtagState. A hashtagLoaded flag makes overlapping calls return at once and
 * is cleared in finally. Appends skip ids already shown, while refreshes replace the list. Errors
 * only replace the state when refreshing or when nothing is loaded.
 */
package live.vync.features.home.viewmodel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.withRepostsAsOriginals

internal suspend fun FeedViewModel.loadHashtagFeed(hashtag: String, refresh: Boolean) {
        // A call made while another hashtag load runs is ignored.
        if (hashtagLoaded) return
        hashtagLoaded = true

        try {
            // Passes the cursor saved by the last successful load, or null when there is none.
            val result = feedRepository.getHashtagFeeds(
                hashtag = hashtag,
                cursor = hashtagCursor
            )

            when (result) {
                is NetworkSuccess -> {
                    val response = result.data
                    val feeds = (response.results ?: emptyList()).withRepostsAsOriginals()
                    val nextCursor = response.pagination?.nextCursor
                    // Only the pagination flag decides this; a missing pagination block means no
                    // more items.
                    val hasMore = response.pagination?.hasNext ?: false

                    // A null next cursor is stored as well, so the next call asks without a
                    // cursor.
                    hashtagCursor = nextCursor

                    hashtagState.update { cur ->
                        if (cur is FeedLoaded && !refresh) {
                            // Items whose id is already shown are dropped, so the same page
                            // fetched twice adds nothing.
                            val existingIds = cur.feeds.map { it.id }.toSet()
                            val newFeeds = feeds.filter { it.id !in existingIds }
                            FeedLoaded(feeds = cur.feeds + newFeeds, hasMore = hasMore)
                        } else {
                            FeedLoaded(feeds = feeds, hasMore = hasMore)
                        }
                    }
                }
                is ApiError2 -> {
                    // A failed append keeps the current list unchanged and shows no error at all.
                    if (refresh || hashtagState.value !is FeedLoaded) {
                        hashtagState.value = FeedError(result.message ?: "Failed to load hashtag feeds")
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so it is not turned into a FeedError.
            if (e is CancellationException) throw e
            if (refresh || hashtagState.value !is FeedLoaded) {
                hashtagState.value = FeedError("Failed to load hashtag feeds: ${e.message}")
            }
        } finally {
            hashtagLoaded = false
        }
    }
