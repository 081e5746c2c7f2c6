/*
 * Queries MediaLoader for images and videos with the given limit and offset zero, then replaces
 * out's value with the returned list in one assignment.
 */
package live.vync.features.messaging.components.organisms

import android.content.Context
import androidx.compose.runtime.MutableState
import live.vync.core.media.MediaListState
import live.vync.core.media.MediaLoader

private suspend fun loadAttachmentRecents(
    context: Context,
    limit: Int,
    out: MutableState<List<MediaItem>>,
) {
    val loader = MediaLoader(context.contentResolver)
    out.value = loader.loadMedia(
        limit = limit,
        offset = 0,
        loadImages = true,
        loadVideos = true,
        listState = MediaListState
    )
}
