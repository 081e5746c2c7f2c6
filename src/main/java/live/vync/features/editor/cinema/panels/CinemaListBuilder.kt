/*
 * Fills a lazy list with the content that matches the current panel state, chosen in a fixed
 * priority: loading placeholders, one item for a non-null selection, an empty-state item, or one
 * row per element of the list in itemsState. The constructor holds the state holders and
 * callbacks, and invoke reads the states each time it runs, so the branch is chosen again whenever
 * the list content is rebuilt.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import android.view.View
import live.vync.features.communities.screens.create.CreateScreenLambda
import live.vync.features.editor.VideoEditorViewModel
import androidx.compose.foundation.contextmenu.j_2

class CinemaListBuilder(
    private val loadingState: MutableState<Boolean>,
    private val showLoading: Boolean,
    private val selectedIndexState: MutableState<Int?>,
    private val selectedIndex: MutableIntState,
    private val itemsState: MutableState<List<Any>>,
    private val viewModel: VideoEditorViewModel,
    private val view: View,
    private val onRetry: () -> Unit,
    private val scrollOffsetState: State<Float>,
    private val hoverState: MutableState<Boolean>,
    private val widthState: MutableFloatState,
) {
    operator fun invoke(scope: LazyListScope) {
        val isLoading = loadingState.value
        // Branch order matters: while loading is true the other states are ignored, and a non-null
        // selection hides the rows even when items exist.
        when {
            isLoading -> scope.items(
                count = 7,
                itemContent = { SkeletonCard(showLoading) })
            selectedIndexState.value != null -> {
                scope.item {
                    j_2(11, selectedIndexState, selectedIndex)(this, currentComposer, 0)
                }
            }
            itemsState.value.isEmpty() -> scope.item(content = emptyStateLambda)
            else -> {
                // The list is read once into items so that the count, key, content type and every
                // row lambda index the same list.
                val items = itemsState.value
                scope.items(
                    count = items.size,
                    key = IndexedTrackId(CreateScreenLambda(6), items),
                    contentType = IndexedTrackId(items, 1),
                    itemContent = { index ->
                        SwatchItemContent(
                            items,
                            showLoading,
                            viewModel,
                            view,
                            onRetry,
                            scrollOffsetState,
                            hoverState,
                            widthState,
                            index,
                        )
                    },
                )
            }
        }
    }
}
