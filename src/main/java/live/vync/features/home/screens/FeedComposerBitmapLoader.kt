/*
 * Decodes the composer's selected image into a bitmap state on the IO dispatcher. Absent or
 * non-image media clears the bitmap. An edited image is decoded from the original URI recorded in
 * the view model's mediaEdits map, keyed by the current URI string. If decoding throws, the
 * selected media is cleared instead and bitmapState keeps its previous value.
 */
package live.vync.features.home.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.features.home.viewmodel.FeedComposerViewModel

suspend fun loadComposerBitmap(
    mediaState: MutableState<MediaFile?>,
    viewModel: FeedComposerViewModel,
    context: Context,
    bitmapState: MutableState<Bitmap?>
) {
    val media = mediaState.value
    if (media == null || media.type != MediaType2.IMAGE) {
        bitmapState.value = null
        return
    }
    // Both the decode and the state writes below run on an IO thread, not the caller's.
    withContext(Dispatchers.IO) {
        var sourceUri: Uri = media.uri
        try {
            val current = media.uri.toString()
            // An edited image is decoded from its recorded original URI
            val edit = viewModel.mediaEdits.value[current]
            val originalUriStr = edit?.originalUri
            if (originalUriStr != null) {
                // If parsing yields null, sourceUri stays at media.uri.
                Uri.parse(originalUriStr)?.let { sourceUri = it }
            }
            val bitmap = ImageDecoder.decodeBitmap(
                ImageDecoder.createSource(context.contentResolver, sourceUri),
                MutableBitmapHeaderListener(0)
            )
            bitmapState.value = bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            // Clearing the media drops the selection that could not be decoded.
            mediaState.value = null
        }
    }
}
