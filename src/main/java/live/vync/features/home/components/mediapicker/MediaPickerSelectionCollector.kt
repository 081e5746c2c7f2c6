package live.vync.features.home.components.mediapicker

import android.content.Context
import androidx.compose.runtime.MutableState
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaLoader
import live.vync.core.media.MediaPickerConfig
import live.vync.core.media.MediaPlaybackHook
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the next page of media each time a `true` value is emitted,
 * unless a load is running or no more media is available.
 */
class MediaPickerSelectionCollector(
    val context: Context,
    val mediaQuery: MediaPickerConfig,
    val isLoading: MutableState<Boolean>,
    val canLoadMore: MutableState<Boolean>,
    val loadedCount: MutableState<Int>,
    val typeFilter: MutableState<MediaPlaybackHook>,
    val filteredMedia: MutableState<List<MediaFile>>
) : FlowCollector<Boolean> {

    suspend fun handleEmission(shouldLoad: Boolean) {
        // A false emission, a running load or no more media all skip the load. This method reads
        // isLoading and canLoadMore but never sets them.
        if (!shouldLoad || isLoading.value || !canLoadMore.value) return

        val loader = MediaLoader(context.contentResolver)
        val nextBatch =
            loader.loadMedia(
                limit = 30,
                offset = loadedCount.value,
                includeImages = mediaQuery.allowImages,
                includeVideos = mediaQuery.allowVideos,
                album = typeFilter.value
            )

        // An empty batch leaves the list and the offset unchanged.
        if (nextBatch.isNotEmpty()) {
            // Items already in the list, matched by id, are dropped.
            val existingIds = filteredMedia.value.map { it.id }.toHashSet()
            val newItems = nextBatch.filter { it.id !in existingIds }
            if (newItems.isNotEmpty()) {
                filteredMedia.value = filteredMedia.value + newItems
            }
            // The offset advances by the full batch, duplicates included. For example, 30 rows
            // with 2 duplicates append 28 items but add 30.
            loadedCount.value += nextBatch.size
        }
    }

    override suspend fun emit(value: Boolean) {
        handleEmission(value)
    }
}
