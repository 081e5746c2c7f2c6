/*
 * Feeds each emitted value into [CommunitiesViewModel] state according to the `caseIndex` fixed at
 * construction, casting the value to the type that index expects. Like and save updates go to
 * view-model methods. Hide, repost and edit updates rewrite the feed list inside `feedsState`, and
 * leave it alone unless it is a `SuccessState`. Case 5 stores an error string. Every other index
 * treats the value as a discovery result and sets the discovery and suggested states together.
 */
package live.vync.features.communities.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import feedutils.mergeFeedFields
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.communities.repository.CommunityDiscoveryResult
import live.vync.features.home.service.FeedEdited
import live.vync.features.home.service.FeedHideUpdate
import live.vync.features.home.service.FeedLikeUpdate
import live.vync.features.home.service.FeedRepostUpdate
import live.vync.features.home.service.FeedSaveUpdate
import live.vync.features.home.viewmodel.SuccessState
/**
 * Collects feed events (like, save, hide, repost, edit), string updates and discovery results
 * for [CommunitiesViewModel]; [caseIndex] selects which source this collector handles.
 */
class CommunitiesEventCollector(private val viewModel: CommunitiesViewModel, private val caseIndex: Int) : FlowCollector<Any> {
    /**
     * Runs once per upstream value. If the flow's element type does not match what `caseIndex`
     * expects, the cast throws `ClassCastException`, and that exception propagates out of the
     * collecting call.
     */
    override suspend fun emit(value: Any) {
        when (caseIndex) {
            0 -> {
                val update = value as FeedLikeUpdate
                // How the flag and count are applied to the matching feed is decided by the view
                // model, not here.
                viewModel.updateFeedLikes(update.feedId, update.hasLiked, update.likesCount)
            }
            1 -> {
                val update = value as FeedSaveUpdate
                viewModel.updateFeedSaves(update.feedId, update.isSaved)
            }
            2 -> {
                val event = value as FeedHideUpdate
                // `update` may run the lambda more than once if `feedsState` changes concurrently,
                // so the lambda only builds a new value from `current` and has no side effects.
                viewModel.feedsState.update { current ->
                    when (current) {
                        // Rebuilt rather than copied, so the remaining fields take their defaults
                        is SuccessState -> SuccessState(
                            current.feeds.map { feed ->
                                if (feed.id == value.feedId) feed.copy(isHidden = value.isHidden) else feed
                            },
                            current.hasMore,
                            current.isLoadingMore,
                        )
                        else -> current
                    }
                }
            }
            3 -> {
                val update = value as FeedRepostUpdate
                // A null `repostsCount` keeps the feed's existing count. For example, a feed with
                // reposts 4 and an update (hasReposted = true, repostsCount = null) ends with
                // hasReposted true and reposts still 4.
                viewModel.feedsState.update { current ->
                    when (current) {
                        is SuccessState -> SuccessState(
                            current.feeds.map { feed ->
                                if (feed.id == value.feedId) feed.copy(
                                    hasReposted = value.hasReposted,
                                    reposts = value.repostsCount ?: feed.reposts
                                ) else feed
                            },
                            current.hasMore,
                            current.isLoadingMore,
                        )
                        else -> current
                    }
                }
            }
            4 -> {
                val update = value as FeedEdited
                // Unlike the hide and repost branches, `copy` keeps every other `SuccessState`
                // field. Only the feed whose id equals the edited feed's id is merged with
                // `mergeFeedFields`; the rest are unchanged.
                viewModel.feedsState.update { current ->
                    when (current) {
                        is SuccessState -> current.copy(
                            feeds = current.feeds.map { feed ->
                                if (feed.id == update.feed.id) mergeFeedFields(feed, update.feed) else feed
                            }
                        )
                        else -> current
                    }
                }
            }
            5 -> {
                viewModel.lastErrorState.value = value as String
            }
            else -> {
                // Any `caseIndex` outside 0..5, negative values included, lands here and expects a
                // `BaseResult`.
                val result = value as BaseResult<*>
                Timber.tag("CommunitiesViewModel")
                result::class.simpleName
                ErrorReporter.record()
                // An `EmptyResult` leaves both states as they were. A `BaseResult` subtype not
                // listed here throws `NoWhenBranchMatchedException`.
                when (result) {
                    is EmptyResult -> {
                    }
                    is NetworkSuccess<*> -> {
                        // Trending communities fill `discoveryState` and recommended ones fill
                        // `suggestedState`, both from the same response.
                        val discovery = result.value as CommunityDiscoveryResult
                        viewModel.discoveryState.value = CommunitiesSuccess(discovery.trendingCommunities)
                        viewModel.suggestedState.value = CommunitiesSuccess(discovery.recommendedCommunities)
                    }
                    is ApiError2 -> {
                        // The fallback text is used when the error carries no message. Both
                        // sections get the same message, so they show the failure together.
                        val msg = result.message ?: "Failed to load communities"
                        viewModel.discoveryState.value = CommunityError(msg)
                        viewModel.suggestedState.value = CommunityError(msg)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
