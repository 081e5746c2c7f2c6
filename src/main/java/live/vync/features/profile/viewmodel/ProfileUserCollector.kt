/*
 * Drives ProfileViewModel state from several flows; caseIndex picks which one an instance handles:
 * feed creation, user changes, a reset signal, five kinds of feed updates, and any other index for
 * community results. A user change sets the header, shows cached feeds and forces a feed reload.
 * It then restarts the communities collection with a new collector of index 8, cancelling the
 * previous job first. Feed update cases rewrite only the item with the matching id through
 * updateFeeds. The reset case clears profileUserId, so the next user change counts as a new user
 * and reloads everything.
 */
package live.vync.features.profile.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.auth.models.User
import live.vync.features.home.service.FeedCreated
import live.vync.features.home.service.FeedEdited
import live.vync.features.home.service.FeedHideUpdate
import live.vync.features.home.service.FeedLikeUpdate
import live.vync.features.home.service.FeedRepostUpdate
import live.vync.features.home.service.FeedSaveUpdate
import util.isAuthoredBy
import util.withFeedAdded
import util.withPostAdded

class ProfileUserCollector(
    val viewModel: ProfileViewModel,
    val caseIndex: Int
) : FlowCollector<Any?> {

    /**
     * Handles caseIndex 1; a null user is ignored and all state stays as it was.
     */
    suspend fun onUserChanged(user: User?) {
        if (user == null) return
        val previousId = viewModel.profileUserId
        // The id and header are updated before the same-user check, so a repeated emission for the
        // same user still refreshes the header.
        viewModel.profileUserId = user.id
        viewModel.headerState.value = ProfileSuccess(user)
        // A user with no id stops here after the header update. Its null id is stored, so the next
        // user that has an id counts as new.
        val userId = user.id ?: return
        // Nothing more to load when the same user is shown again
        if (previousId != null && previousId == userId) return
        // first() takes only the cache's current value; a null value is treated as an empty list.
        val cachedFeeds = viewModel.profileRepository.getCachedUserFeeds(userId).first() ?: emptyList()
        if (cachedFeeds.isNotEmpty()) {
            // Cached posts are shown at once with hasMore false; an empty cache leaves feedsState
            // untouched until loadUserFeeds delivers.
            viewModel.feedsState.value = FeedsSuccess(feeds = cachedFeeds, hasMore = false)
        }
        viewModel.loadUserFeeds(userId, forceRefresh = true, false)
        // Cancelling the old job before the launch keeps a single communities collection, for the
        // latest user only; the null-safe call covers the first user.
        viewModel.eventFlow?.cancel()
        viewModel.eventFlow = viewModel.viewModelScope.launch {
            // Index 8 matches none of the cases 0 to 7, so emit handles these values in its
            // community branch.
            viewModel.profileRepository.getUserCommunities(userId).collect(ProfileUserCollector(viewModel, 8))
        }
    }

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val feed = (value as FeedCreated).feed
                val userId = viewModel.profileUserId
                if (userId != null) {
                    // A new post by the shown user goes straight into the feed and header
                    if (isAuthoredBy(feed, userId)) {
                        viewModel.feedsState.value = withFeedAdded(viewModel.feedsState.value, feed)
                        viewModel.headerState.value = withPostAdded(viewModel.headerState.value)
                    }
                    // The cache refresh runs for every created feed while a user is shown, whether
                    // or not that user wrote it.
                    viewModel.viewModelScope.launch {
                        viewModel.profileRepository.refreshCachedUserFeeds(userId)
                    }
                }
            }
            1 -> {
                onUserChanged(value as User?)
            }
            2 -> {
                // Reset all profile state
                viewModel.headerState.value = LoadingState
                viewModel.feedsState.value = IdleState
                viewModel.contentState.value = CommunitiesLoading
                viewModel.tabStates.value = emptyMap()
                // The mutable collections are cleared in place. Clearing pendingTabs lets
                // PostsCollector report hasMore again for tabs that were exhausted.
                viewModel.tabLoadedAt.clear()
                viewModel.loadingTabs.clear()
                viewModel.pendingTabs.clear()
                viewModel.selectedTab.value = ProfileTab.POSTS
                viewModel.feedCursor = null
                viewModel.repostCursor = null
                viewModel.isLoading = false
                // With profileUserId null, onUserChanged sees no previous id and runs the full
                // load for the next user, even if it is the same one.
                viewModel.profileUserId = null
            }
            3 -> {
                val event = value as FeedLikeUpdate
                // Each update case maps the list keeping its order and size, changing only the
                // item whose id matches; an item with a null userEngagement keeps it null.
                viewModel.updateFeeds { feeds ->
                    feeds.map { item ->
                        if (item.id == event.feedId) {
                            item.copy(
                                hasLiked = event.hasLiked,
                                likesCount = event.likesCount,
                                userEngagement = item.userEngagement?.copy(hasLiked = event.hasLiked)
                            )
                        } else {
                            item
                        }
                    }
                }
            }
            4 -> {
                val event = value as FeedEdited
                val feedId = event.feed.id
                viewModel.updateFeeds { feeds ->
                    feeds.map { item ->
                        if (item.id == feedId) {
                            // Only title and description are taken from the edited feed; counts
                            // and engagement fields stay as they were.
                            item.copy(title = event.feed.title, description = event.feed.description)
                        } else {
                            item
                        }
                    }
                }
            }
            5 -> {
                val event = value as FeedSaveUpdate
                viewModel.updateFeeds { feeds ->
                    feeds.map { item ->
                        if (item.id == event.feedId) {
                            // The event's isBookmarked value is stored as hasSaved.
                            item.copy(userEngagement = item.userEngagement?.copy(hasSaved = event.isBookmarked))
                        } else {
                            item
                        }
                    }
                }
            }
            6 -> {
                val event = value as FeedHideUpdate
                viewModel.updateFeeds { feeds ->
                    feeds.map { item ->
                        if (item.id == event.feedId) {
                            item.copy(userEngagement = item.userEngagement?.copy(hasHidden = event.isHidden))
                        } else {
                            item
                        }
                    }
                }
            }
            7 -> {
                val event = value as FeedRepostUpdate
                viewModel.updateFeeds { feeds ->
                    feeds.map { item ->
                        if (item.id == event.feedId) {
                            item.copy(
                                repostsCount = event.repostsCount,
                                userEngagement = item.userEngagement?.copy(hasReposted = event.hasReposted)
                            )
                        } else {
                            item
                        }
                    }
                }
            }
            else -> {
                // Reached for index 8 and any other index not listed above; values must be results
                // holding community lists.
                val result = value as BaseResult<List<Community>>
                when (result) {
                    is NetworkSuccess -> {
                        // A success always replaces the content state, whatever it held before.
                        viewModel.contentState.value = LoadStatus.Success(result.data)
                    }
                    is ApiError2 -> {
                        // Keep already loaded communities on a later error
                        if (viewModel.contentState.value !is LoadStatus.Success) {
                            viewModel.contentState.value = CommunitiesError(result.message ?: "Failed to load communities")
                        }
                    }
                    is EmptyResult -> {}
                }
            }
        }
    }
}
