/*
 * Keeps an HiddenFeedsViewModel's list of hidden feeds in step with hide, like, save and repost
 * updates from flows. kind picks the update type each emitted value is cast to; any kind other
 * than 0, 1 or 2 is treated as a repost stream. Every change goes through _uiState.update, so it
 * is applied atomically to the latest state. Updates are dropped while the state is not a
 * SuccessState, such as before the list has loaded.
 */
package live.vync.features.settings.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import live.vync.features.home.service.FeedHideUpdate
import live.vync.features.home.service.FeedLikeUpdate
import live.vync.features.home.service.FeedRepostUpdate
import live.vync.features.home.service.FeedSaveUpdate
import live.vync.features.home.viewmodel.SuccessState

class HiddenFeedsCollector(
    private val viewModel: HiddenFeedsViewModel,
    private val kind: Int,  // 0=hide, 1=like, 2=save, else=repost updates
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // hide updates: a feed that is no longer hidden leaves the list
                val update = value as FeedHideUpdate
                // Only an unhide matters here. An update with isHidden true is ignored, because
                // this list is never extended from updates.
                if (!update.isHidden) {
                    viewModel._uiState.update { state ->
                        if (state is SuccessState) {
                            // Feeds [a, b, c] with feedId b become [a, c]. An id not in the list
                            // leaves it unchanged. All feeds sharing that id are removed together.
                            state.copy(feeds = state.feeds.filter { it.id != update.feedId })
                        } else {
                            state
                        }
                    }
                }
            }
            1 -> {
                // like updates
                val update = value as FeedLikeUpdate
                // Updates the like flag and count in place on the matching feed and keeps every
                // other feed untouched.
                viewModel._uiState.update { state ->
                    if (state is SuccessState) {
                        val updatedFeeds = state.feeds.map { feed ->
                            if (feed.id == update.feedId) {
                                feed.copy(hasLiked = update.hasLiked, likesCount = update.likesCount)
                            } else {
                                feed
                            }
                        }
                        state.copy(feeds = updatedFeeds)
                    } else {
                        state
                    }
                }
            }
            2 -> {
                // save updates
                val update = value as FeedSaveUpdate
                // Only isSaved changes; the feed keeps its position in the list.
                viewModel._uiState.update { state ->
                    if (state is SuccessState) {
                        val updatedFeeds = state.feeds.map { feed ->
                            if (feed.id == update.feedId) {
                                feed.copy(isSaved = update.isSaved)
                            } else {
                                feed
                            }
                        }
                        state.copy(feeds = updatedFeeds)
                    } else {
                        state
                    }
                }
            }
            else -> {
                // repost updates
                val update = value as FeedRepostUpdate
                // The repost flag and count both come from the update, as with likes.
                viewModel._uiState.update { state ->
                    if (state is SuccessState) {
                        val updatedFeeds = state.feeds.map { feed ->
                            if (feed.id == update.feedId) {
                                feed.copy(hasReposted = update.hasReposted, repostsCount = update.repostsCount)
                            } else {
                                feed
                            }
                        }
                        state.copy(feeds = updatedFeeds)
                    } else {
                        state
                    }
                }
            }
        }
    }
}
