/*
 * Fills a lazy grid when invoked. It always adds six full-width rows from
 * RedeemCatalogComposables, then either one status row or one cell per item. The State values are
 * read during the call, so the rows match uiState and itemsState at that moment.
 */
package live.vync.features.rewards.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.State

import live.vync.features.rewards.viewmodel.FailureState
import live.vync.features.rewards.viewmodel.RedeemCatalogViewModel
import live.vync.features.rewards.viewmodel.RedeemUiState
import live.vync.features.rewards.viewmodel.RedeemUiStateLoading

// Builds the rows of the redeem catalog grid: full-width header rows, then a status row or the items.
class RedeemCatalogGridContent(
    private val onBackClick: () -> Unit,
    private val headerState: State<RewardsHeaderState>,
    private val onHelpClick: () -> Unit,
    private val onHistoryClick: () -> Unit,
    private val onRefreshClick: () -> Unit,
    private val viewModel: RedeemCatalogViewModel,
    private val balanceState: State<MyBalanceResponse?>,
    private val pointsState: State<UserPointsResponse?>,
    private val uiState: State<RedeemUiState>,
    private val itemsState: State<List<RedeemItemDto>>,
    private val onItemClick: (RedeemItemDto, Int) -> Unit,
) : kotlin.jvm.functions.Function1<LazyGridScope, Unit> {
    /**
     * Implementing Function1 lets an instance be passed where a LazyGridScope.() -> Unit lambda is
     * expected. The order of the item calls sets the row order.
     */
    override fun invoke(p1: LazyGridScope) {
        // maxLineSpan makes the row span every column, whatever the column count.
        p1.item(span = { GridItemSpan(maxLineSpan) }, content = RedeemCatalogComposables.backButtonContent(onBackClick))
        p1.item(span = { GridItemSpan(maxLineSpan) }, content = RedeemCatalogComposables.headerContent(headerState))
        p1.item(span = { GridItemSpan(maxLineSpan) }, content = RedeemCatalogComposables.helpButtonContent(onHelpClick))
        p1.item(span = { GridItemSpan(maxLineSpan) }, content = RedeemCatalogComposables.actionsContent(onHistoryClick, onRefreshClick))
        p1.item(span = { GridItemSpan(maxLineSpan) }, content = RedeemCatalogComposables.balanceContent(viewModel, balanceState))
        p1.item(span = { GridItemSpan(maxLineSpan) }, content = RedeemCatalogComposables.pointsContent(viewModel, pointsState))
        // A status row is shown only while there are no items to list
        if (uiState.value is RedeemUiStateLoading && itemsState.value.isEmpty()) {
            // Loading is checked before failure. A non-empty list still shows its items while
            // loading or after a failure.
            p1.item(span = { GridItemSpan(maxLineSpan) }, content = RedeemCatalogComposables.loadingContent)
        } else if (uiState.value is FailureState && itemsState.value.isEmpty()) {
            p1.item(span = { GridItemSpan(maxLineSpan) }, content = RedeemCatalogComposables.errorContent(uiState))
        } else if (itemsState.value.isEmpty()) {
            // Reached when the list is empty and the state is neither loading nor a failure, for
            // example after a successful load that returned no items.
            p1.item(span = { GridItemSpan(maxLineSpan) }, content = RedeemCatalogComposables.emptyContent)
        } else {
            val items = itemsState.value
            // Lazy grids need unique keys, so two items with the same id make this fail.
            p1.items(items = items, key = { item -> item.id }) { item ->
                RedeemCatalogComposables.CatalogItem(item, headerState, onItemClick)
            }
        }
    }
}
