/*
 * Renders one row of the filter list and marks it selected when the current image editor state
 * names both this filter's type and its LUT path.
 */
package live.vync.features.editor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import callbacks.AspectRatioSelectAction
import live.vync.features.editor.models.FilterModel

class FeedError(
    val filters: List<FilterModel>,
    val viewModel: ImageEditorViewModel,
    val selectedState: State<ImageEditorState>
) {

    // Content of one item in the filter list
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val filter = filters[index]
        // Two filters of the same type but with different LUT paths are told apart here.
        val isSelected = selectedState.value.selectedFilter == filter.type &&
            selectedState.value.customLutPath == filter.lutPath
        // remember, keyed on the view model and the filter, keeps the same click action across
        // recompositions and builds a new one only when a key changes.
        FilterItem(
            filter = filter,
            isSelected = isSelected,
            onClick = remember(viewModel, filter) { AspectRatioSelectAction(17, viewModel, filter) }
        )
    }
}
