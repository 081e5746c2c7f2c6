/*
 * Applies one kind of real-time feed update to VideoFeedViewModel, with variant deciding how each
 * emitted value is cast and applied. Variants 0 to 2 pass like, save or repost data to the view
 * model's update methods. Variant 3 changes the hidden flag directly in _feedsState. Any other
 * variant puts new posts into that state only while it is idle. The value must match the variant's
 * type, or the cast throws ClassCastException.
 */
package live.vync.features.video.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import live.social.features.home.models.Feed
import live.vync.features.home.service.FeedHideUpdate
import live.vync.features.home.service.FeedLikeUpdate
import live.vync.features.home.service.FeedRepostUpdate
import live.vync.features.home.service.FeedSaveUpdate

/**
 * Applies real-time feed updates to the state of [VideoFeedViewModel];
 * [variant] selects the kind of update collected.
 */
class FeedEventCollector(
    private val viewModel: VideoFeedViewModel,
    private val variant: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                // Like updates
                val update = value as FeedLikeUpdate
                viewModel.updateLikes(update.feedId, update.hasLiked, update.likesCount)
            }
            1 -> {
                // Save updates
                val update = value as FeedSaveUpdate
                viewModel.updateSaves(update.feedId, update.isSaved, null)
            }
            2 -> {
                // Repost updates
                val update = value as FeedRepostUpdate
                viewModel.updateReposts(update.feedId, update.hasReposted, update.repostsCount)
            }
            3 -> {
                // Hide/report updates: mark the matching video in the current list
                val update = value as FeedHideUpdate
                // update runs the lambda atomically and may retry it if the state changes during
                // the call, so the lambda only computes the new state.
                viewModel._feedsState.update { currentState ->
                    if (currentState is SuccessState) {
                        // map keeps the list's order and size; if no id matches, the rebuilt state
                        // equals the old one and the state flow emits nothing.
                        val updatedFeeds = currentState.feeds.map { feed ->
                            if (feed.id == update.feedId) {
                                feed.copy(isHidden = update.isHidden)
                            } else {
                                feed
                            }
                        }
                        // hasMore and isRefreshing are carried over, so only the hidden flag
                        // changes.
                        SuccessState(
                            feeds = updatedFeeds,
                            hasMore = currentState.hasMore,
                            isRefreshing = currentState.isRefreshing
                        )
                    } else {
                        // In any state other than SuccessState the hide update is dropped, because
                        // there is no list to mark.
                        currentState
                    }
                }
            }
            else -> {
                // New posts: shown directly only while the video feed is idle
                @Suppress("UNCHECKED_CAST")
                val newPosts = value as List<Feed>
                val feedsState = viewModel._feedsState
                // Empty lists are ignored, and a feed already loaded or loading is never replaced
                // here.
                if (newPosts.isNotEmpty() && feedsState.value is IdleVideoState) {
                    // For example, an idle feed that receives 3 posts becomes SuccessState with
                    // those 3 posts, hasMore false and isRefreshing true.
                    feedsState.value = SuccessState(
                        feeds = newPosts,
                        hasMore = false,
                        isRefreshing = true
                    )
                }
            }
        }
    }
}
