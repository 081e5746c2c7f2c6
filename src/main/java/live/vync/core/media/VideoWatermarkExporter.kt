/*
 * Draws a watermark bitmap sized to the input video and applies it to the video through a Media3
 * Transformer export. burn first reads the video size and draws the logo and text off the main
 * thread. It then builds, starts and listens to the Transformer on the main thread, turning its
 * listener callbacks into a suspend result. Any failure returns false and deletes the output file,
 * and cancellation also deletes it before being rethrown. A true result means the export completed
 * and left a non-empty file.
 */
package live.vync.core.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.TextureOverlay
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import com.google.common.collect.ImmutableList
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import live.social.R
import timber.log.Timber

/**
 * Burns the logo + @username into a video as a bitmap overlay.
 */
object VideoWatermarkExporter {

    /**
     * Reads the video size, then lays out margin, icon, pad, text and margin in one row, with
     * every size scaled from textSize. Throws IllegalStateException when the width or height
     * metadata is missing or not numeric, which burn turns into false.
     */
    private fun createWatermarkBitmap(context: Context, file: File, username: String?): Bitmap {
        val mmr = MediaMetadataRetriever()
        val w: Float
        val h: Float
        try {
            mmr.setDataSource(file.absolutePath)
            val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toFloatOrNull()
            val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toFloatOrNull()
            if (width == null || height == null) {
                throw IllegalStateException("No video size")
            }
            w = width
            h = height
        } finally {
            // Release runs even when setDataSource or extraction throws, and its own failure is
            // swallowed so it cannot replace the original exception.
            runCatching { mmr.release() }
        }

        // Example: a 1080x1920 video gives baseDim 1080 and textSize 64.8, while a 320x240 video
        // gives 14.4, which is raised to the floor of 24.
        val baseDim = minOf(w, h)
        val textSize = (baseDim * 0.06f).coerceAtLeast(24f)
        val pad = textSize * 0.28f
        val margin = textSize * 0.2f

        // A null username falls back to the app name string.
        val text = if (username != null) {
            "@$username"
        } else {
            context.getString(R.string.app_name)
        }
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFFFFF.toInt()
            // Glyphs use 72% of textSize while the icon uses the full textSize.
            this.textSize = textSize * 0.72f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            // Shadow blur and downward offset both scale with textSize.
            setShadowLayer(textSize * 0.16f, 0f, textSize * 0.04f, 0xD9000000.toInt())
        }
        val textWidth = textPaint.measureText(text)
        val iconSize = textSize
        // With textSize 64.8, margin is 12.96 and pad is 18.144, so the width is 25.92 + 64.8 +
        // 18.144 + textWidth, and the height 90.72 truncates to 90. The floor of 1 keeps
        // createBitmap from getting a zero size.
        val totalWidth = (margin + iconSize + pad + textWidth + margin).toInt()
            .coerceAtLeast(1)
        val totalHeight = (margin * 2f + iconSize).toInt()
            .coerceAtLeast(1)

        val bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // When decodeResource returns null, the icon slot is left empty and only the text is
        // drawn.
        val logo = BitmapFactory.decodeResource(context.resources, R.drawable.logo_kite)
        if (logo != null) {
            val dest = RectF(
                margin,
                margin,
                margin + iconSize,
                margin + iconSize
            )
            canvas.drawBitmap(
                logo,
                null,
                dest,
                Paint(
                    Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                )
            )
            // The decoded logo is needed only for this draw, so its memory is freed right away.
            logo.recycle()
        }

        val textX = margin + iconSize + pad
        val metrics = textPaint.fontMetrics
        // Ascent is negative, so subtracting the average of ascent and descent centres the glyphs
        // on the bitmap's vertical midline.
        val textY = totalHeight / 2f - (metrics.ascent + metrics.descent) / 2f
        canvas.drawText(text, textX, textY, textPaint)

        return bitmap
    }

    suspend fun burn(
        context: Context,
        input: File,
        outputFile: File,
        username: String?
    ): Boolean {
        // Any exception while reading metadata or drawing makes burn return false before the
        // output file is touched.
        val watermark = withContext(Dispatchers.Default) {
            try {
                createWatermarkBitmap(context, input, username)
            } catch (e: Exception) {
                null
            }
        } ?: return false

        // Deleting the old file first stops stale content from passing the final length check.
        outputFile.delete()
        return try {
            // Creation, start and listener callbacks all happen on the main thread.
            withContext(Dispatchers.Main) {
                suspendCancellableCoroutine<Boolean> { cont ->
                    val transformer = Transformer.Builder(context.applicationContext)
                        .build()
                    val listener = object : Transformer.Listener {
                        override fun onCompleted(
                            composition: Composition,
                            exportResult: ExportResult
                        ) {
                            // The isActive check skips resuming a continuation that is already
                            // cancelled or resumed.
                            if (cont.isActive) cont.resume(true)
                        }

                        override fun onError(
                            composition: Composition,
                            exportResult: ExportResult,
                            exportException: ExportException
                        ) {
                            // Export errors resolve to false, so callers see failure as a value
                            // rather than an exception.
                            if (cont.isActive) cont.resume(false)
                        }
                    }
                    transformer.addListener(listener)
                    transformer.start(
                        createEditedMediaItem(MediaItem.fromUri(input.toUri()), watermark),
                        outputFile.absolutePath
                    )
                    cont.invokeOnCancellation {
                        // Cancellation reached async => delete output.
                        transformer.cancel()
                        outputFile.delete()
                    }
                }
            }
        } catch (ce: CancellationException) {
            // Partial output is removed, then the exception is rethrown so the caller's coroutine
            // stays cancelled.
            outputFile.delete()
            throw ce
        } catch (e: Exception) {
            // Other failures, such as exceptions from building or starting the Transformer, are
            // logged and reported as false.
            Timber.tag("VideoWatermarkExporter").e(e)
            false
        }.let { done ->
            val ok = done && outputFile.length() > 0L
            // Success needs both the completed callback and a non-empty file; otherwise whatever
            // was written is deleted.
            if (!ok) outputFile.delete()
            ok
        }
    }

    /**
     * Wraps the bitmap as a static overlay in a single OverlayEffect in the video effects list,
     * while the audio processor list stays empty.
     */
    private fun createEditedMediaItem(mediaItem: MediaItem, bitmap: Bitmap): EditedMediaItem {
        val overlay = BitmapOverlay.createStaticBitmapOverlay(bitmap)

        return EditedMediaItem.Builder(mediaItem)
            .setEffects(
                Effects(
                    emptyList(),
                    listOf(OverlayEffect(ImmutableList.of<TextureOverlay>(overlay)))
                )
            )
            .build()
    }
}
