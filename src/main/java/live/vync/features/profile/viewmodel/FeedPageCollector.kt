/*
 * Folds each page result of a profile feed request into the view model's feeds state. A success
 * adds its size to the loaded count and sets the shared hasMore flag. It then either replaces the
 * list on refresh or appends only posts not already shown. The write retries through
 * compare-and-set, so a concurrent writer is not overwritten. Errors replace the state only on
 * refresh, and empty results change nothing.
 */
package live.vync.features.profile.viewmodel

import live.vync.core.network.NetworkResult
import kotlin.jvm.internal.Ref
import live.vync.core.network.BaseResult
import live.social.features.home.models.Feed
import live.social.features.home.models.withRepostsAsOriginals
import kotlinx.coroutines.flow.FlowCollector

class FeedPageCollector(
    val viewModel: UserProfileViewModel,
    val hasMore: Ref.BooleanRef,
    val refresh: Boolean,
    val endReached: Ref.BooleanRef
) : FlowCollector<BaseResult<List<Feed>>> {

    override suspend fun emit(result: BaseResult<List<Feed>>) {
        val collector = this
        when (result) {
            is NetworkResult.Success -> {
                val pageSize = result.data.size
                // A full page of 20 or more items means more may follow, while a page of 19 marks
                // the end.
                val hasNext = pageSize >= 20
                collector.viewModel.loadedFeedCount += pageSize
                collector.hasMore.element = hasNext
                // If feedsState changed between the read and the write, compareAndSet fails and
                // the merge reruns on the fresh value.
                do {
                    val current = collector.viewModel.feedsState.value
                    val mapped = withRepostsAsOriginals(result.data)
                    val next = if (collector.refresh) {
                        FeedsSuccess(
                            feeds = mapped,
                            cursor = null,
                            hasMore = hasNext
                        )
                    } else if (current is FeedsSuccess) {
                        // Append only feeds that are not already shown
                        val existingIds = HashSet<String>(current.feeds.size)
                        for (item2 in current.feeds) {
                            existingIds.add(item2.id)
                        }
                        val newFeeds = ArrayList<Feed>()
                        for (item2 in mapped) {
                            if (!existingIds.contains(item2.id)) {
                                newFeeds.add(item2)
                            }
                        }
                        // Set when a non-empty page brought only ids that are already shown, for
                        // example 20 duplicates; an empty page leaves it false.
                        collector.endReached.element = (mapped.isNotEmpty() && newFeeds.isEmpty())
                        FeedsSuccess(
                            feeds = current.feeds + newFeeds,
                            cursor = null,
                            hasMore = hasNext
                        )
                    } else {
                        // When the current state is not FeedsSuccess, this page becomes the whole
                        // list.
                        FeedsSuccess(
                            feeds = mapped,
                            cursor = null,
                            hasMore = hasNext
                        )
                    }
                } while (!collector.viewModel.feedsState.compareAndSet(current, next))
            }
            is NetworkResult.ApiError -> {
                // While paging, the existing list stays on screen and the error is dropped.
                if (collector.refresh) {
                    val errorMsg = result.message ?: "Failed to load feeds"
                    val errorStateT = FeedsError(message = errorMsg)
                    collector.viewModel.feedsState.value = errorStateT
                }
            }
            is NetworkResult.EmptyResult -> {
            }
        }
    }
}
