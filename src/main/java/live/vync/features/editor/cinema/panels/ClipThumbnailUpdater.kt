/*
 * Fills a clip's thumbnail state once, going through a shared cache held by the container. The key
 * is recorded for the clip before loading. Frames are cached only if that record still matches
 * when loading ends. Keys are reordered in selectedIds and the oldest entry is evicted, with its
 * bitmaps recycled, once more than 24 are held.
 */
package live.vync.features.editor.cinema.panels

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.features.editor.VideoSegment
import live.vync.features.editor.cinema.SelectionContainer

class ClipThumbnailUpdater(
    private val container: SelectionContainer,
    private val clip: live.vync.features.editor.VideoSegment,
    private val key: String,
    private val state: MutableState<List<Bitmap>?>,
    private val context: Context
) {
    suspend fun update() {
        val cache = container.cache
        val selectionState = container.selectionState
        val maxSize = 24

        if (state.value == null) {
            selectionState.indexById[clip.id] = key
            val loader = ClipFrameLoader(context, clip)
            val frames = withContext(Dispatchers.IO) { loader.load() }
            
            if (frames.isNotEmpty()) {
                val selectClipId = key.substringBefore(':')
                // The id is the part of key before ':'. A newer update for the same id replaces
                // the record, so an older load is not cached.
                if (selectionState.indexById[selectClipId] == key) {
                    cache[key] = frames
                    val ids = selectionState.selectedIds
                    // Removing and then adding moves key to the end, so the first element read at
                    // eviction is the one stored longest ago.
                    ids.remove(key)
                    ids.add(key)

                    if (ids.size > maxSize) {
                        val evict = ids.iterator().next()
                        ids.remove(evict)
                        cache.remove(evict)?.forEach { b -> if (!b.isRecycled) b.recycle() }
                    }
                }
                // If the load was not cached, this is null.
                state.value = cache[key]?.also { val ids = selectionState.selectedIds; if (ids.remove(key)) ids.add(key) }
            }
        }
    }
}
