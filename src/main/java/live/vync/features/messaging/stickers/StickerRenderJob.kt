/*
 * Draws a sticker token as a bitmap, saves it as a PNG in the cache directory, and returns it as
 * an image MediaFile with a FileProvider URI. Any exception or zero-length file gives null.
 */
package live.vync.features.messaging.stickers

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType

/** Render a sticker token to a PNG file in the cache directory and wrap it as an image media file. */
internal fun renderStickerJob(context: Context, token: String): MediaFile? {
    try {
        val bitmap = StickerRenderer.createTextBitmap(token)
        // The millisecond timestamp gives each render its own file name.
        val file = File(context.cacheDir, "sticker_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The pixels are already written to disk, so the bitmap's memory is released here.
        bitmap.recycle()

        if (file.length() > 0) {
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            // The id is the negated current time in milliseconds, so it is always negative.
            return MediaFile(
                id = -(System.currentTimeMillis()),
                uri = uri,
                type = MediaType.IMAGE,
                fileName = file.name,
                fileSize = file.length(),
                timestamp = System.currentTimeMillis() / 1000,
                width = 480, height = 480,
                mimeType = "image/png",
            )
        }
    } catch (e: Exception) {}
    // Reached when rendering throws or the written file is empty.
    return null
}
