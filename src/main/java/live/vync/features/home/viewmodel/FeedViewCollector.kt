/*
 * Handles values emitted to a FeedViewViewModel, with the integer variant choosing which flow an
 * instance serves. Variants 0 and 1 copy a query string into the view model's query flows.
 * Variants 2 to 6 apply like, edit, save, hide and repost updates, but only when the update's id
 * matches currentFeedId. Any other variant turns a network result into the comments state. Feed
 * updates go through a compare-and-set loop on stateFlow, which changes only a FeedSuccess state
 * and leaves any other state as it is.
 */
package live.vync.features.home.viewmodel

import app.chat.merge.AppHelpers
import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.home.models.CommentPage
import live.vync.features.home.service.FeedEdited
import live.vync.features.home.service.FeedHideUpdate
import live.vync.features.home.service.FeedLikeUpdate
import live.vync.features.home.service.FeedRepostUpdate
import live.vync.features.home.service.FeedSaveUpdate

/**
 * Collects the view model's flows; [variant] selects which one is handled.
 */
internal class FeedViewCollector(
    val viewModel: FeedViewViewModel,
    val variant: Int
) : FlowCollector<Any?> {

    /**
     * Values are cast to the type the variant expects, so a collector attached to the wrong flow
     * throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> viewModel.queryFlow.value = value as String
            1 -> viewModel.pendingQuery.value = value as String
            2 -> {
                val update = value as FeedLikeUpdate
                // An update for a different feed id is dropped without touching state.
                if (viewModel.currentFeedId == update.feedId) {
                    val hasLiked = update.hasLiked
                    val likesCount = update.likesCount
                    val stateFlow = viewModel.stateFlow
                    // The loop rereads stateFlow and retries when compareAndSet fails because
                    // another writer changed it in between, so concurrent updates are not
                    // overwritten; a state that is not FeedSuccess maps to itself and is left
                    // unchanged.
                    do {
                        val current = stateFlow.value
                        val next = if (current is FeedSuccess) {
                            FeedSuccess(current.feed.copy(hasLiked = hasLiked, likes = likesCount))
                        } else {
                            current
                        }
                    } while (!stateFlow.compareAndSet(current, next))
                }
            }
            3 -> {
                val update = value as FeedEdited
                if (viewModel.currentFeedId == update.feed.id) {
                    val stateFlow = viewModel.stateFlow
                    do {
                        val current = stateFlow.value
                        val next = if (current is FeedSuccess) {
                            // Merges the edited feed into the current one through
                            // AppHelpers.mergeFeed instead of replacing it outright.
                            FeedSuccess(AppHelpers.mergeFeed(current.feed, update.feed))
                        } else {
                            current
                        }
                    } while (!stateFlow.compareAndSet(current, next))
                }
            }
            4 -> {
                val update = value as FeedSaveUpdate
                val stateFlow = viewModel.stateFlow
                if (viewModel.currentFeedId == update.feedId) {
                    val state = stateFlow.value
                    // The save update applies only if the feed is already loaded as FeedSuccess
                    // when the update arrives.
                    if (state is FeedSuccess) {
                        val isSaved = update.isSaved
                        // saves is read once before the loop, with null read as 0, and written
                        // back unchanged, so only hasSaved changes; a feed with null saves ends
                        // with 0.
                        val saves = state.feed.saves ?: 0
                        do {
                            val current = stateFlow.value
                            val next = if (current is FeedSuccess) {
                                FeedSuccess(current.feed.copy(hasSaved = isSaved, saves = saves))
                            } else {
                                current
                            }
                        } while (!stateFlow.compareAndSet(current, next))
                    }
                }
            }
            5 -> {
                val update = value as FeedHideUpdate
                if (viewModel.currentFeedId == update.feedId) {
                    val stateFlow = viewModel.stateFlow
                    do {
                        val current = stateFlow.value
                        val next = if (current is FeedSuccess) {
                            // Only the isHidden flag changes; the rest of the feed stays as
                            // loaded.
                            FeedSuccess(current.feed.copy(isHidden = update.isHidden))
                        } else {
                            current
                        }
                    } while (!stateFlow.compareAndSet(current, next))
                }
            }
            6 -> {
                val update = value as FeedRepostUpdate
                if (viewModel.currentFeedId == update.feedId) {
                    val hasReposted = update.hasReposted
                    val repostsCount = update.repostsCount
                    val stateFlow = viewModel.stateFlow
                    do {
                        val current = stateFlow.value
                        val next = if (current is FeedSuccess) {
                            // Both the flag and the count are taken from the update rather than
                            // adjusted locally.
                            FeedSuccess(current.feed.copy(hasReposted = hasReposted, reposts = repostsCount))
                        } else {
                            current
                        }
                    } while (!stateFlow.compareAndSet(current, next))
                }
            }
            else -> {
                val commentsState = viewModel.commentsState
                val next = when (val result = value as BaseResult<*>) {
                    is NetworkSuccess -> {
                        // A successful page replaces the whole comment list with this page's
                        // comments; it does not append.
                        val commentPage = result.data as CommentPage
                        CommentsSuccess(commentPage.comments, commentPage.hasMore)
                    }
                    // Keep already loaded comments when a later load fails or is empty
                    is ApiError2 -> if (commentsState.value !is CommentsSuccess) {
                        // With nothing loaded, an error shows its message, or fixed fallback text
                        // when the message is null.
                        MessageErrorState(result.message ?: "Failed to load replies")
                    } else {
                        commentsState.value
                    }
                    is EmptyResult -> if (commentsState.value !is CommentsSuccess) {
                        // An empty result with nothing loaded resets the state to CommentsIdle.
                        CommentsIdle
                    } else {
                        commentsState.value
                    }
                }
                // A plain write, not a compare-and-set loop; when an existing CommentsSuccess is
                // kept, the same value is written back.
                commentsState.value = next
            }
        }
    }
}
