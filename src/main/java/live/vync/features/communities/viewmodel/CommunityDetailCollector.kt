/*
 * Keeps [CommunityDetailViewModel] state current by dispatching on `caseIndex` and casting each
 * emitted value to the type that index expects. Case 0 turns a comma-separated string of followed
 * ids into a set and checks whether `communityId` is in it. Like, save, repost and edit cases
 * rebuild `FeedsSuccess` from `feeds`, `cursor` and `hasMore` only, so `isRefreshing` falls back
 * to false. Hiding is delegated to the view model. The last case records the user id before
 * calling `onCurrentUserChanged`, so that call can read the new id.
 */
package live.vync.features.communities.viewmodel

import feedutils.mergeFeedFields
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import live.vync.features.auth.models.User
import live.social.features.home.models.withRepostChange
import live.vync.features.home.service.FeedEdited
import live.vync.features.home.service.FeedLikeUpdate
import live.vync.features.home.service.FeedRepostUpdate
import live.vync.features.home.service.FeedSaveUpdate
import live.vync.features.home.service.FeedHideUpdate

/**
 * Keeps [CommunityDetailViewModel] in sync with the followed-communities list, feed events
 * and the signed-in user; [caseIndex] selects which source this collector handles.
 */
class CommunityDetailCollector(private val viewModel: CommunityDetailViewModel, private val caseIndex: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null string is treated as empty, so the community counts as not followed. For
                // example, "a, b,,c" splits into "a", " b", "" and "c". The blank entry is
                // dropped, but " b" keeps its space, so ids must match exactly with no trimming.
                val raw = value as String?
                val followedSet = (raw ?: "").split(",").filter { it.isNotBlank() }.toSet()
                val communityId = viewModel.communityId
                viewModel.isFollowingState.value = followedSet.contains(communityId)
            }
            1 -> {
                val update = value as FeedLikeUpdate
                // Only a `FeedsSuccess` is rewritten, and rebuilding it resets `isRefreshing` to
                // false. The same holds in the save, repost and edit branches.
                viewModel.feedsState.update { current ->
                    when (current) {
                        is FeedsSuccess -> FeedsSuccess(
                            feeds = current.feeds.map { feed ->
                                if (feed.id == value.feedId) feed.copy(hasLiked = value.hasLiked, likesCount = value.likesCount) else feed
                            },
                            cursor = current.cursor,
                            hasMore = current.hasMore,
                        )
                        else -> current
                    }
                }
            }
            2 -> {
                val update = value as FeedSaveUpdate
                viewModel.feedsState.update { current ->
                    when (current) {
                        is FeedsSuccess -> FeedsSuccess(
                            feeds = current.feeds.map { feed ->
                                if (feed.id == value.feedId) feed.copy(isSaved = value.isSaved) else feed
                            },
                            cursor = current.cursor,
                            hasMore = current.hasMore,
                        )
                        else -> current
                    }
                }
            }
            3 -> {
                val update = value as FeedHideUpdate
                // Applying the hidden flag is left to the view model.
                viewModel.updateFeedHidden(update.feedId, update.isHidden)
            }
            4 -> {
                val update = value as FeedRepostUpdate
                // The list transform is left to `withRepostChange`, including how `repostsCount`
                // and `viewerId` are applied.
                viewModel.feedsState.update { current ->
                    when (current) {
                        is FeedsSuccess -> FeedsSuccess(
                            feeds = withRepostChange(current.feeds, update.feedId, update.hasReposted, update.repostsCount, update.viewerId),
                            cursor = current.cursor,
                            hasMore = current.hasMore
                        )
                        else -> current
                    }
                }
            }
            5 -> {
                // Only the feed whose id equals the edited feed's id is merged with
                // `mergeFeedFields`; the others stay as they are.
                val edited = (value as FeedEdited).feed
                viewModel.feedsState.update { current ->
                    when (current) {
                        is FeedsSuccess -> FeedsSuccess(
                            feeds = current.feeds.map { feed ->
                                if (feed.id == edited.id) mergeFeedFields(feed, edited) else feed
                            },
                            cursor = current.cursor,
                            hasMore = current.hasMore
                        )
                        else -> current
                    }
                }
            }
            else -> {
                // A null user sets `currentUserId` to null.
                viewModel.currentUserId.value = (value as User?)?.id
                viewModel.onCurrentUserChanged()
            }
        }
    }
}
