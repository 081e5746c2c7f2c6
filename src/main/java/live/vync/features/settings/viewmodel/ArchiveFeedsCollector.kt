/*
 * Applies like, save or repost changes from a flow to the feed list held by an
 * ArchiveFeedsViewModel. The constructor's kind fixes which update type every emitted value is
 * cast to, so one instance serves one stream. Each emission rewrites the view model's _uiState
 * through update, which retries its lambda if another writer changes the state first. States other
 * than SuccessState pass through unchanged.
 */
package live.vync.features.settings.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import live.vync.features.home.service.FeedLikeUpdate
import live.vync.features.home.service.FeedRepostUpdate
import live.vync.features.home.service.FeedSaveUpdate
import live.vync.features.home.viewmodel.SuccessState

/**
 * A value whose type does not match kind fails its cast with a ClassCastException, which the
 * surrounding collect receives.
 */
class ArchiveFeedsCollector(
    private val viewModel: ArchiveFeedsViewModel,
    private val kind: Int,  // 0=like, 1=save, else=repost
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // like updates
                val update = value as FeedLikeUpdate
                // Only the feed whose id equals update.feedId is replaced. For example, feeds [a,
                // b] with an update for b become [a, b'], where b' has the new hasLiked and
                // likesCount. An unknown id leaves every feed as it was.
                viewModel._uiState.update { state ->
                    if (state is SuccessState) {
                        val updated = state.feeds.map { feed ->
                            if (feed.id == update.feedId) feed.copy(hasLiked = update.hasLiked, likesCount = update.likesCount) else feed
                        }
                        state.copy(feeds = updated)
                    } else {
                        state
                    }
                }
            }
            1 -> {
                // save updates
                val update = value as FeedSaveUpdate
                viewModel._uiState.update { state ->
                    if (state is SuccessState) {
                        val updated = state.feeds.map { feed ->
                            if (feed.id == update.feedId) feed.copy(isSaved = update.isSaved) else feed
                        }
                        state.copy(feeds = updated)
                    } else {
                        state
                    }
                }
            }
            else -> {
                // repost updates
                val update = value as FeedRepostUpdate
                // Reposts take both the flag and the count from the update, as likes do.
                viewModel._uiState.update { state ->
                    if (state is SuccessState) {
                        val updated = state.feeds.map { feed ->
                            if (feed.id == update.feedId) feed.copy(hasReposted = update.hasReposted, repostsCount = update.repostsCount) else feed
                        }
                        state.copy(feeds = updated)
                    } else {
                        state
                    }
                }
            }
        }
    }
}
