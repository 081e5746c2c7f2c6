/*
 * Decodes a downsampled preview bitmap for the selected attachment into previewState. Only an
 * image at a valid index is decoded, and any other case clears the preview. Decoding runs on the
 * IO dispatcher, and a failed decode also clears the selection.
 */
package live.vync.features.messaging.screens

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType

suspend fun loadAttachmentPreview(
    selectedIndex: MutableState<Int?>,
    mediaList: MutableState<List<MediaFile>>,
    previewState: MutableState<Bitmap?>,
    context: Context,
) {
    val idx = selectedIndex.value
    val media = idx?.let { mediaList.value.getOrNull(it) }
    if (media == null || media.type != MediaType.IMAGE) {
        previewState.value = null
        return
    }

    val decoded =
        withContext(
            Dispatchers.IO,
        ) {
            // runCatching turns any decoding exception into null.
            runCatching {
                val source = android.graphics.ImageDecoder.createSource(context.contentResolver, media.uri)
                // A sample size of 2 halves width and height, so a 4000x3000 photo decodes to
                // about 2000x1500.
                android.graphics.ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                    decoder.setTargetSampleSize(2)
                }
            }.getOrNull()
        }
    if (decoded == null) {
        selectedIndex.value = null
    }
    previewState.value = decoded
}
