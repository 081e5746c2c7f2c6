/*
 * Opens the media preview for a tapped message: only image, GIF and sticker items are kept, their
 * URLs and the tapped item's position are published, and the preview is made visible; a message
 * with none of these clears ViewportTracker's target instead.
 */
package live.vync.features.messaging.screens

import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.chat.model.ChatMessage2
import app.chat.model.MediaType2
import live.vync.features.home.components.ViewportTracker

class MediaPreviewUpdater(
    val previewUrlsState: MutableState<List<String>>,
    val listOffsetState: MutableIntState,
    val visibleState: MutableState<Boolean?>) : Function2<ChatMessage2, Int, Unit> {
    override fun invoke(msg: ChatMessage2, mediaIndex: Int) {
        val media = msg.media
        val previewable = media.filter { it.type == MediaType2.IMAGE || it.type == MediaType2.GIF || it.type == MediaType2.STICKER }
        if (previewable.isNotEmpty()) {
            val selectedUrl = media.getOrNull(mediaIndex)?.url
            // mediaIndex counts all media, so it is mapped through the URL; e.g. media [VIDEO a,
            // IMAGE b] with mediaIndex 1 gives 0, and an out-of-range or non-previewable pick also
            // falls back to 0.
            val newIndex = previewable.indexOfFirst { it.url == selectedUrl }.takeIf { it >= 0 } ?: 0
            previewUrlsState.value = previewable.map { it.url }
            listOffsetState.intValue = newIndex
            visibleState.value = true
        } else {
            ViewportTracker.currentTarget = null
            ViewportTracker.lastClearedAt = SystemClock.uptimeMillis()
        }
    }
}
