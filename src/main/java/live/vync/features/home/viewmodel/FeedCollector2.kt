/*
 * Turns each feed-detail network result into the view model's feedState. A success may redirect
 * the view model to another feed id, and an empty result never replaces a shown success.
 */
package live.vync.features.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.Feed
import live.social.features.home.models.detailTarget

class FeedCollector2(
    val viewModel: FeedViewViewModel,
    val targetId: String,
    val keepExisting: Boolean
) : FlowCollector<BaseResult<Feed>> {

    override suspend fun emit(value: BaseResult<Feed>) {
        val feedState = viewModel.feedState
        // Results for a feed that is no longer the current one are ignored
        if (viewModel.currentFeedId == targetId) {
            val state: FeedDetailState = when (value) {
                is NetworkSuccess -> {
                    val feed = value.data.detailTarget()
                    // When the detail target has another id, the view model switches to it and
                    // reloads. This success is still published, and later emissions for the old
                    // targetId are dropped.
                    if (feed.id != targetId && viewModel.currentFeedId == targetId) {
                        viewModel.currentFeedId = feed.id
                        viewModel.feedIdFlow.value = feed.id
                        viewModel.loadFeed(feed.id, true, true)
                    }
                    FeedDetailSuccess(feed)
                }
                is ApiError2 -> {
                    val message = value.message ?: "Failed to load feed"
                    // "HTTP 404" gives true; a null message falls back to default text, so it
                    // gives false.
                    val notFound = message.contains("not found") || message.contains("404")
                    FeedDetailError(message, notFound)
                }
                is EmptyResult ->
                    if (!keepExisting && feedState.value !is FeedDetailSuccess) FeedDetailLoading else feedState.value
            }
            feedState.value = state
        }
    }
}
