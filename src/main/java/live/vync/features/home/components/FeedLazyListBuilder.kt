/*
 * Builds the home feed's lazy list content in a fixed order: an optional header item, then the
 * trending section on the discover tab only, then one row per feed from the success state, then a
 * footer item. The builder object is itself the LazyListScope lambda, so the caller passes an
 * instance as the list content. Its fields reach the rows and the footer unchanged.
 */
package live.vync.features.home.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.social.features.home.models.Feed
import live.vync.features.home.utils.FeedViewTracker
import live.vync.features.home.viewmodel.FeedEvent
import live.vync.features.home.viewmodel.FeedViewModel

/**
 * selectedState and expandedState are the same MutableState objects for every row, so a change
 * made by one row is seen by all rows.
 */
internal class FeedLazyListBuilder(
    val headerContent: (@Composable () -> Unit)?,
    val tab: String,
    val trendingContent: ((onRefresh: () -> Unit) -> Unit)?,
    val viewModel: FeedEvent,
    val onRefresh: () -> Unit,
    val isRefreshing: Boolean,
    val onFeedClick: (Feed) -> Unit,
    val onLoadMore: (Feed) -> Unit,
    val feedViewModel: FeedViewModel,
    val onLike: (Feed) -> Unit,
    val viewTracker: FeedViewTracker,
    val onShare: (Feed) -> Unit,
    val onComment: (Feed) -> Unit,
    val onFollow: (Feed) -> Unit,
    val onProfileClick: (String) -> Unit,
    val onTagClick: (String) -> Unit,
    val onSearchClick: (String) -> Unit,
    val itemContent: (@Composable () -> Unit)?,
    val railContent: (
        rail: List<Feed>,
        vertical: Boolean,
        onRailReplay: () -> Unit,
    ) -> Unit,
    val onMoreClick: (Feed) -> Unit,
    val onDismiss: (Feed) -> Unit,
    val selectedState: MutableState<Feed?>,
    val expandedState: MutableState<Boolean>,
    val footerContent: (@Composable () -> Unit)?,
    val onVisible: (index: Int) -> Unit,
    val showFooter: Boolean,
    val listStateRef: State<LazyListState>,
    val onEmpty: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Item keys must be unique across the whole list, so no feed id may equal the fixed keys
     * list_header, trending_rooms_section or feed_footer.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Optional slot above the feed rows.
            headerContent?.let { header ->
                item(key = "list_header") { header() }
            }

            // Discover tab: trending rooms section.
            if (tab == "discover") {
                // On the discover tab with no trending content, no section item is added.
                trendingContent?.let { content ->
                    item(key = "trending_rooms_section") {
                        // The section gets the list's own onRefresh, so refreshing from it
                        // triggers the same refresh as the feed.
                        content(onRefresh)
                    }
                }
            }

            // Feed rows from the success state.
            val successState = viewModel as FeedEvent.Success
            // An empty feed list adds no rows, which leaves only the header, the trending section
            // and the footer.
            val displayFeeds = successState.feeds

            // Keying by feed id keeps row state attached to its feed when rows are inserted or
            // removed. Each row gets the full list plus its index rather than a single feed.
            items(
                count = displayFeeds.size,
                key = { index -> displayFeeds[index].id },
            ) { index ->
                FeedLazyListItem(
                    index = index,
                    feeds = displayFeeds,
                    currentTab = tab,
                    isRefreshing = isRefreshing,
                    onFeedClick = onFeedClick,
                    onLoadMore = onLoadMore,
                    feedViewModel = feedViewModel,
                    onLike = onLike,
                    viewTracker = viewTracker,
                    onShare = onShare,
                    onComment = onComment,
                    onFollow = onFollow,
                    onProfileClick = onProfileClick,
                    onTagClick = onTagClick,
                    onSearchClick = onSearchClick,
                    itemContent = itemContent,
                    railContent = railContent,
                    onMoreClick = onMoreClick,
                    onDismiss = onDismiss,
                    selectedState = selectedState,
                    expandedState = expandedState,
                    footerContent = footerContent,
                    onVisible = onVisible,
                    showFooter = showFooter,
                    listStateRef = listStateRef,
                )
            }

            // Footer
            item(key = "feed_footer") {
                // The footer gets the builder's raw event, not the cast success state, and uses
                // onEmpty as its retry action.
                FeedFooter(
                    viewModel = this@FeedLazyListBuilder.viewModel,
                    onRetry = onEmpty,
                    currentTab = tab,
                    feedViewModel = feedViewModel,
                )
            }
        }
    }
}
