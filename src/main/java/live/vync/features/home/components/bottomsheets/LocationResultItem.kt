/*
 * Supplies the content of each row in a lazy list of location search results. The class is itself
 * the four-argument function that a composable lambda instance calls with scope, index, composer
 * and changed flags. It forwards these to the content lambda, which draws the result at that index
 * with a remembered click handler and, unless it is the last search result, a divider.
 */
package live.vync.features.home.components.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import live.vync.features.cylara.components.organisms.RoomMessageAction
import live.vync.features.location.api.LocationSearchResult
import live.vync.features.location.viewmodel.LocationSelectorState

/**
 * Holds only what the rows read: results is indexed by row position, while searchState is read
 * during composition to decide the divider.
 */
internal class LocationResultItem(
    private val results: List<LocationSearchResult>,
    private val onResultClick: (LocationSearchResult) -> Unit,
    private val onDismiss: () -> Unit,
    private val searchState: State<LocationSelectorState>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    // The slot that composableLambdaInstance calls with (scope, index, composer, changed flags).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        (content as (LazyItemScope, Int, Composer, Int) -> Unit)(scope, index, composer, changed)

    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val result = results[index]
        val onClick = remember(onResultClick, result, onDismiss) {
            // Keyed on both callbacks and the result, so the same handler object is reused across
            // recompositions and rebuilt only when one of them changes.
            RoomMessageAction(onResultClick, result, onDismiss, 5)
        }

        LocationRow(result, onClick)
        // Divider between rows, omitted after the last search result
        if (result != searchState.value.searchResults.last()) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colorScheme.surfaceVariant),
            )
        }
    }
}
