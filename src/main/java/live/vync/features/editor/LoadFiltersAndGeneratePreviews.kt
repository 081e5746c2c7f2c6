/*
 * Builds the editor's filter list from every FilterType except CUSTOM, then adds one CUSTOM entry
 * per file in the assets "luts" folder. It publishes the list to filterState and, if a player
 * exists, renders previews on a background coroutine. If listing or adding assets throws, the
 * error is printed and the filters gathered so far are still published.
 */
package live.vync.features.editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import live.vync.features.editor.models.FilterModel
import live.vync.features.editor.models.FilterType

private suspend fun VideoEditorViewModel.loadFiltersAndGeneratePreviews() {
    val filters = mutableListOf<FilterModel>()

    // 1. Standard Filters
    FilterType.values().forEach { type ->
        if (type != FilterType.CUSTOM) {
            filters.add(
                FilterModel(
                    type = type,
                    label = type.label,
                    lutResId = type.lutResId
                )
            )
        }
    }

    // 2. Custom LUTs from assets folder
    try {
        val assetManager = context.assets
        val lutFiles = assetManager.list("luts") ?: emptyArray()
        lutFiles.forEach { filename ->
            val label = filename.removeSuffix(".cube").replace("_", " ").replaceFirstChar { it.uppercase() }
            // Custom entries get resource id 0 and carry the asset-relative path as the fourth
            // argument.
            filters.add(FilterModel(FilterType.CUSTOM, label, 0, "luts/$filename"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // The list is set before the async launch, so the UI gets it without waiting for previews.
    filterState.value = filters

    // 3. Trigger Preview Generation in background
    player?.let { pActual ->
        viewModelScope.launch(Dispatchers.Default) {
            generateFilterPreviews(pActual, filters)
        }
    }
}
