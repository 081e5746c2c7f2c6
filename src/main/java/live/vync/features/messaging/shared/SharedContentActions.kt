/*
 * Handles shared-content events through one function object: an integer selector picks the branch,
 * and two untyped captured values plus the call argument are cast to whatever that branch needs.
 * Selector 0 launches a coroutine, 1 builds a media preview request, 2 adds document rows to a
 * lazy list, and any other value updates a float map. A caller that pairs a selector with the
 * wrong types gets a ClassCastException.
 */
package live.vync.features.messaging.shared

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.features.messaging.screens.ChatListMappers
import live.vync.features.messaging.screens.ListItemKeySelector

// Runs one of several shared-content callbacks, picked by [selector].
class SharedContentActions(
    val selector: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Unit {
    /**
     * The argument's expected type depends on the selector: a String, an Attachment, a
     * LazyListScope or a nullable Float.
     */
    override fun invoke(value: Any?) {
        when (selector) {
            // The work runs in the scope held in first, so it ends when that scope is cancelled.
            0 -> (first as CoroutineScope).launch(block = SharedContentLaunchBlock(second as Context, value as String))
            1 -> {
                val attachment = value as Attachment
                val entry = attachment.entry
                val state = (first as State<UiState>).value
                val media = state.media
                // A video opens on its own; anything else opens in the image gallery at the tapped item.
                (second as MutableState<PreviewRequest?>).value =
                    if (entry.url.isNotBlank()) {
                        if (MediaTypes.isVideo(entry)) {
                            PreviewRequest.Video(entry.url)
                        } else {
                            val images =
                                media.filter { attachment ->
                                    !MediaTypes.isVideo(attachment.entry) &&
                                        attachment.entry.url.isNotBlank()
                                }
                            // Items are matched by storageKey, not by list position. For media of
                            // a video, image A and image B, a tap on B gives the images A and B
                            // and a start index of 1.
                            val startIndex = images.indexOfFirst { it.storageKey() == attachment.storageKey() }
                            if (startIndex >= 0) {
                                PreviewRequest.Pictures(
                                    startIndex = startIndex,
                                    items = images.map { it.entry.url }
                                )
                            } else {
                                // If the tapped item is not among the filtered images, no preview
                                // is requested.
                                null
                            }
                        }
                    } else {
                        null
                    }
            }
            2 -> {
                val documents = (first as UiState).documents
                // The key selector is created here, and the rows of this one list share it.
                val keySelector = ChatListMappers(10)
                // One row renderer is built for the whole list, and every index reads from the
                // same documents list.
                val fileItem = SharedFileItem(second as Function4<*, *, *, *, *>, documents)
                (value as LazyListScope).items(
                    documents.size,
                    ListItemKeySelector(documents, 1, keySelector),
                    ListItemKeySelector(documents, 2)
                ) { index -> fileItem(this, index) }
            }
            else -> {
                val map = first as SnapshotStateMap<String, Float>
                val lastSnapshot = second as String
                // Null removes the entry for this key, and any other number stores it, so the map
                // never holds a null value.
                val value = value as Float?
                if (value != null) {
                    map[lastSnapshot] = value
                } else {
                    map.remove(lastSnapshot)
                }
            }
        }
    }
}
