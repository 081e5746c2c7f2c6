/*
 * Exports a copy of a video with a PulsingBitmapOverlay of the given bitmap, suspending the caller
 * until the export ends. The input file becomes a media item with one video effect and no audio
 * processors, and a Transformer writes it to the output path while its listener completes the
 * coroutine.
 */
package live.vync.core.media

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.effect.OverlayEffect
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.Transformer
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("UnsafeOptInUsageError")
internal suspend fun burnDone(
    context: Context,
    inputFile: File,
    outputFile: File,
    watermark: Bitmap,
): File =
    suspendCancellableCoroutine { cont ->
        val inputUri = Uri.fromFile(inputFile)
        val mediaItem = MediaItem.fromUri(inputUri)

        val overlayEffect = OverlayEffect(listOf(PulsingBitmapOverlay(watermark)))
        // The empty audio list leaves the sound unchanged, so only the video frames get the
        // overlay.
        val effects = Effects(
            emptyList<AudioProcessor>(),
            listOf(overlayEffect),
        )

        val editedMediaItem = EditedMediaItem.Builder(mediaItem).setEffects(effects).build()

        // The listener resumes the continuation once the export completes or fails
        val transformer = Transformer.Builder(context)
            .addListener(WatermarkExportListener(cont))
            .build()

        // This returns at once, and the export then runs in the background until the listener
        // reports the result.
        transformer.start(editedMediaItem, outputFile.absolutePath)
        // Stop the export and drop the partial output when the caller is cancelled
        cont.invokeOnCancellation {
            transformer.cancel()
            outputFile.delete()
        }
    }
