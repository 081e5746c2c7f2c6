/*
 * Draws one lazy list row per index by looking up the search result, rendering its card with the
 * given callbacks, then a divider.
 */
package live.vync.features.search.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import live.vync.features.home.components.FeedDivider
import live.vync.features.search.components.molecules.SearchFeedCard
import live.vync.features.search.models.SearchResultItem

/** Renders one search result inside a lazy list as a feed card followed by a divider. */
class SearchResultItemContent(
    val items: ArrayList<SearchResultItem>, val onItemClick: (SearchResultItem) -> Unit,
    val onCardAction: (SearchFeedOverlay) -> Unit, val onCardMenu: (SearchResultItem, String) -> Unit,
    val selectedDocumentId: State<String?>,
) {
    @Composable operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside 0 until items.size throws IndexOutOfBoundsException.
        val item = items[index]
        // The card is marked selected only when its documentId equals the selected id, and reading
        // the State here re-runs this item when the selection changes.
        SearchFeedCard(item, { onItemClick(item) }, onCardAction, onCardMenu, selectedDocumentId.value == item.documentId)
        FeedDivider()
    }
}
