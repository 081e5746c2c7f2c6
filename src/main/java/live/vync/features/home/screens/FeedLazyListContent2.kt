/*
 * Builds the rows of a lazy list as a function over LazyListScope: a summary card keyed "summary",
 * one row per entry in state.users drawn by FollowUserItemRenderer, and a trailing indicator row
 * keyed "paging" while state.isPaging is true. The values given at construction are held in the
 * class and read again each time invoke runs.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.lazy.LazyListScope
import live.vync.features.home.components.bottomsheets.IndexedItemAccessor
import live.vync.features.home.viewmodel.ActivityTab
import live.vync.features.home.viewmodel.FeedActivityTabState

/** Captures feed list state for the [LazyColumn] builder invoke. */
class FeedLazyListContent2(
    val state: FeedActivityTabState,
    val actions: ActivityTab,
    val hasMore: Int,
    val feedId: String,
    val selectedIds: Set<String>,
    val onItemTap: (String?) -> Unit,
    val onItemMenu: (String?) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item(key = "summary") {
            SummaryCardSection(
                hasMore = hasMore,
                state = state,
                actions = actions,
            )
        }
        // Reads state.users once, so the count, contentType and renderer all work from the same
        // list.
        val usersList = state.users
        // With key = null, user rows are keyed by position, so their state follows the index
        // rather than a particular user.
        scope.items(
            count = usersList.size,
            key = null,
            contentType = IndexedItemAccessor(usersList, 9),
            itemContent = FollowUserItemRenderer(
                usersList = usersList,
                feedId = feedId,
                selectedIds = selectedIds,
                onItemTap = onItemTap,
                onItemMenu = onItemMenu,
            ),
        )
        // The paging row is added last, so it sits below every user row, and it is only present
        // while paging.
        if (state.isPaging) {
            scope.item(key = "paging", content = FeedActivityScreenSingletons.centeredIndicatorLambda3)
        }
    }
}
