package live.vync.features.editor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Movie
import android.net.Uri
import java.io.File
import java.io.InputStream
import java.net.URL
import live.vync.features.editor.models.StickerOverlay

/**
 * Either movie or fallbackBitmap may be null, and both use the same placement values.
 */
data class StickerData(
    @JvmField val movie: Movie?,
    @JvmField val fallbackBitmap: Bitmap?,
    @JvmField val x: Float,
    @JvmField val y: Float,
    @JvmField val scale: Float,
    @JvmField val rotation: Float,
    @JvmField val animationBundle: OverlayAnimationBundle,
) {
    companion object {
        /**
         * Loads [sticker]'s image for the export: an animated GIF as a movie, anything else as a
         * bitmap; shown from its start to its end, cut at [totalMs]. Null when the image can't be
         * read. Blocks: call it off the main thread.
         */
        fun create(context: Context, sticker: StickerOverlay, totalMs: Long): StickerData? {
            val bytes = runCatching { open(context, sticker.mediaUrl)?.use { it.readBytes() } }.getOrNull() ?: return null
            val movie = Movie.decodeByteArray(bytes, 0, bytes.size)?.takeIf { it.duration() > 0 }
            val bitmap = if (movie == null) BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null else null
            val endMs = minOf(sticker.endMs, totalMs)
            val animator = sticker.overlayAnimation?.getTracks((endMs - sticker.startMs).coerceAtLeast(0L))
            return StickerData(
                movie, bitmap, sticker.x, sticker.y, sticker.scale, sticker.rotation,
                OverlayAnimationBundle(animator, sticker.startMs, endMs),
            )
        }

        private fun open(context: Context, url: String): InputStream? {
            val uri = Uri.parse(url)
            return when (uri.scheme?.lowercase()) {
                "http", "https" -> URL(url).openStream()
                null -> File(url).inputStream()
                else -> context.contentResolver.openInputStream(uri)
            }
        }
    }
}
