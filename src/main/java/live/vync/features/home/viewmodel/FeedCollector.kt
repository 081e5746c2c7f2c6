/*
 * Feeds values collected from a flow into FeedViewModel, with the caseId fixed at construction
 * choosing which branch handles every value. Each branch casts the value to the single type it
 * expects, so a collector must be paired with a flow of that type or emit fails on the cast.
 * Branches either write the view model's state flows and flags directly or call its update, hide
 * and load methods; like, save and edit events go through updateFeedInAllLists, while repost
 * events are applied here to five list states.
 */
package live.vync.features.home.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import live.social.features.home.models.Feed
import live.social.features.home.models.withRepostChange
import live.vync.features.home.service.FeedEdited
import live.vync.features.home.service.FeedHideUpdate
import live.vync.features.home.service.FeedLikeUpdate
import live.vync.features.home.service.FeedRepostUpdate
import live.vync.features.home.service.FeedSaveUpdate
internal class FeedCollector(
    private val viewModel: FeedViewModel,
    private val caseId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                // Case 0 writes the string straight into alertState, replacing any earlier alert.
                viewModel.alertState.value = value as String
            }

            1 -> {
                val quotaExhausted = value as Boolean
                // A reload fires only on a true value while initialLoadDone is set; the discover
                // and following entries are dropped from feedJobs before both feeds are asked to
                // load with reset.
                if (quotaExhausted && viewModel.initialLoadDone) {
                    Timber.tag("FeedViewModel")
                    ErrorReporter.reportError()
                    val map = viewModel.feedJobs
                    map.remove("discover")
                    map.remove("following")
                    viewModel.loadDiscoverFeed(reset = true)
                    viewModel.loadFollowingFeed(reset = true)
                }
                // Runs on every value: true clears the flag and false sets it, so for the sequence
                // false, true, true only the first true triggers a reload.
                viewModel.initialLoadDone = !quotaExhausted
            }

            2 -> {
                val event = value as FeedLikeUpdate
                // Like updates pass hasLiked and likesCount with 0 as the last argument; the save
                // case below uses the same transform type with 1.
                viewModel.updateFeedInAllLists(
                    event.feedId,
                    FeedStateUpdate(
                        event.hasLiked,
                        event.likesCount,
                        0,
                    ),
                )
            }

            3 -> {
                val event = value as FeedRepostUpdate
                val targetFeedId = event.feedId
                val hasReposted = event.hasReposted
                val repostCount = event.repostsCount
                val viewerId = event.viewerId
                for (stateFlow in listOf(
                    viewModel.discoverState,
                    viewModel.followingState,
                    viewModel.hashtagState,
                    viewModel.searchState,
                    viewModel.trendingState,
                )) {
                    // Read, transform and compareAndSet retry loop: if another writer changed this
                    // state between the read and the set, the loop re-reads it and applies the
                    // repost change again instead of overwriting that write.
                    while (true) {
                        val current = stateFlow.value
                        if (current is SuccessState) {
                            val updatedFeeds = withRepostChange(
                                feeds = current.feeds,
                                feedId = targetFeedId,
                                hasReposted = hasReposted,
                                repostCount = repostCount,
                                viewerId = viewerId,
                            )
                            // Keeps the same object when withRepostChange returned the identical
                            // list, so compareAndSet then stores an unchanged value.
                            val next = if (updatedFeeds === current.feeds) current else current.copy(feeds = updatedFeeds)
                            if (stateFlow.compareAndSet(current, next)) break
                        } else {
                            // Lists not in SuccessState are left as they are.
                            break
                        }
                    }
                }
            }

            4 -> {
                val event = value as FeedEdited
                // The feed is matched by the edited feed's own id and rewritten by a
                // FeedItemMapper built from the event.
                viewModel.updateFeedInAllLists(
                    feedId = event.feed.id,
                    transform = FeedItemMapper(event, 0),
                )
            }

            5 -> {
                val event = value as FeedSaveUpdate
                viewModel.updateFeedInAllLists(
                    feedId = event.feedId,
                    transform = FeedStateUpdate(
                        event.isSaved,
                        event.savesCount,
                        1,
                    ),
                )
            }

            6 -> {
                val event = value as FeedHideUpdate
                val discoverSuccess = viewModel.discoverState.value as? SuccessState
                val followingSuccess = viewModel.followingState.value as? SuccessState
                val discoverFeed = discoverSuccess?.feeds?.find { it.id == event.feedId }
                // Each list is checked on its own, and setFeedHidden is called with that list's
                // key only when the feed is present there and its hidden flag differs, so lists
                // already in the requested state are not touched.
                if (discoverFeed != null && discoverFeed.isHidden != event.isHidden) {
                    viewModel.setFeedHidden(event.feedId, "discover", event.isHidden)
                }
                val followingFeed = followingSuccess?.feeds?.find { it.id == event.feedId }
                if (followingFeed != null && followingFeed.isHidden != event.isHidden) {
                    viewModel.setFeedHidden(event.feedId, "following", event.isHidden)
                }
                val hashtagSuccess = viewModel.hashtagState.value as? SuccessState
                val hashtagFeed = hashtagSuccess?.feeds?.find { it.id == event.feedId }
                if (hashtagFeed != null && hashtagFeed.isHidden != event.isHidden) {
                    viewModel.setFeedHidden(event.feedId, "hashtag", event.isHidden)
                }
                val searchSuccess = viewModel.searchState.value as? SuccessState
                val searchFeed = searchSuccess?.feeds?.find { it.id == event.feedId }
                if (searchFeed != null && searchFeed.isHidden != event.isHidden) {
                    viewModel.setFeedHidden(event.feedId, "search", event.isHidden)
                }
                val trendingSuccess = viewModel.trendingState.value as? SuccessState
                val trendingFeed = trendingSuccess?.feeds?.find { it.id == event.feedId }
                if (trendingFeed != null && trendingFeed.isHidden != event.isHidden) {
                    viewModel.setFeedHidden(event.feedId, "trending", event.isHidden)
                }
            }

            7 -> {
                val ids = value as List<Feed>
                val currentDiscover = viewModel.discoverState.value
                // Discover is filled only when the list is non-empty and discover is still a
                // CallState; a SuccessState or any other state is never overwritten here.
                if (ids.isNotEmpty() && currentDiscover is CallState) {
                    viewModel.discoverState.value = SuccessState(ids, nextPage = true, isAppend = true)
                }
            }

            else -> {
                // Every caseId other than 0 to 7 lands here and applies the same rule to
                // followingState.
                val ids = value as List<Feed>
                val currentFollowing = viewModel.followingState.value
                if (ids.isNotEmpty() && currentFollowing is CallState) {
                    viewModel.followingState.value = SuccessState(ids, nextPage = true, isAppend = true)
                }
            }
        }
    }
}
