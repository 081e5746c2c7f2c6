/*
 * Copies a content Uri into a new temp file in the cache dir, handled by media type. Images are
 * decoded, rotated according to their EXIF orientation and re-encoded, as PNG when
 * hasTransparentPixels reports transparency and as JPEG otherwise. Videos are byte-copied into an
 * .mp4 file. Any other type is byte-copied under an extension taken from the resolver's MIME type,
 * then from the Uri's last segment, then "bin". The caller owns the returned file, and the copying
 * branches delete their partial file before rethrowing.
 */
package live.vync.features.home.repository

import timber.log.Timber
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import live.vync.core.media.MediaType
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException

internal suspend fun MediaRepository.uriToFile(type: MediaType, uri: Uri): File =
  when (type) {
    MediaType.IMAGE -> {
      val inputStream =
        context.contentResolver.openInputStream(uri)
          ?: throw Exception("Failed to open input stream")

      // decodeStream returns null for data it can't decode, and that null becomes an exception.
      // use closes the stream either way.
      var bitmap =
        inputStream.use { BitmapFactory.decodeStream(it) }
          ?: throw Exception("Failed to decode image")

      // Re-open the stream to read the EXIF orientation
      try {
        // The first stream was consumed by decoding, so EXIF needs a fresh one. If this open
        // returns null, the image is kept unrotated.
        context.contentResolver.openInputStream(uri)?.use { exifStream ->
          val exif = ExifInterface(exifStream)
          // The default of 1 makes a missing tag count as no rotation.
          val orientation = exif.getAttributeInt("Orientation", 1)

          val rotationDegrees =
            when (orientation) {
              // Only 6, 3 and 8 cause a rotation. Every other value, including the mirrored ones,
              // maps to 0 and leaves the bitmap as decoded.
              6 -> 90f
              3 -> 180f
              8 -> 270f
              else -> 0f
            }

          if (rotationDegrees != 0f) {
            // For example, a 4000x3000 bitmap with orientation 6 becomes 3000x4000 after the 90
            // degree rotation.
            val matrix = android.graphics.Matrix().apply { postRotate(rotationDegrees) }
            val rotatedBitmap =
              Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true,
              )
            // The unrotated bitmap is freed once the copy exists. bitmap now points to the rotated
            // one, which is recycled after compression.
            bitmap.recycle()
            bitmap = rotatedBitmap
            Timber.tag("MediaRepository")
            Timber.d("Rotated image by $rotationDegrees degrees")
          }
        }
      } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops. Any other EXIF error is only
        // logged, and the unrotated bitmap is used.
        throw e
      } catch (e: Exception) {
        Timber.tag("MediaRepository")
        Timber.e("Error reading EXIF orientation: ${e.message}")
      }

      // JPEG has no alpha channel, so a bitmap reported as transparent is written as PNG to keep
      // its alpha.
      val hasAlpha = hasTransparentPixels(bitmap)

      // Compress to file with alpha if present
      val compressFormat =
        if (hasAlpha) android.graphics.Bitmap.CompressFormat.PNG
        else android.graphics.Bitmap.CompressFormat.JPEG
      // The quality setting applies to JPEG, since Android ignores quality for lossless PNG.
      val quality = 85
      val extension = if (hasAlpha) ".png" else ".jpg"

      // createTempFile inserts a unique part between prefix and suffix, so repeated calls never
      // overwrite each other.
      val file = File.createTempFile("upload_", extension, context.cacheDir)
      FileOutputStream(file).use { out ->
        bitmap.compress(
          compressFormat,
          quality,
          out,
        )
      }

      // Recycled only after compress has written the file.
      bitmap.recycle()
      Timber.tag("MediaRepository")
      Timber.d("Compressed to ${file.length()} bytes as $compressFormat")
      file
    }

    MediaType.VIDEO -> {
      // Videos are copied as they are
      Timber.tag("MediaRepository")
      Timber.d("Preparing video upload")
      val file =
        File.createTempFile("upload_video_", ".mp4", context.cacheDir)

      // The temp file is deleted when the source can't be opened or the copy fails.
      try {
        val inputStream =
          context.contentResolver.openInputStream(uri)
            ?: throw Exception("Failed to open input stream for video")

        // The nested use blocks close both streams even if copyTo throws.
        inputStream.use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }
      } catch (e: Throwable) {
        // The original error is rethrown after deletion, and because Throwable is caught,
        // cancellation also removes the partial file.
        file.delete()
        throw e
      }

      Timber.tag("MediaRepository")
      Timber.d("Video file prepared: ${file.length()} bytes")
      file
    }

    else -> {
      val mimeType = context.contentResolver.getType(uri)
      // For example, with no MIME type and a last segment "report.pdf" the extension is "pdf". A
      // segment "12345" with no dot yields "12345", because substringAfterLast returns the whole
      // string when the dot is absent.
      val extension =
        mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
          ?: uri.lastPathSegment
            ?.substringAfterLast('.')
            ?.takeIf { it.isNotBlank() }
          ?: "bin"

      val file =
        File.createTempFile("upload_file_", ".$extension", context.cacheDir)

      // The temp file is deleted when the source can't be opened or the copy fails.
      try {
        val inputStream =
          context.contentResolver.openInputStream(uri)
            ?: throw Exception("Failed to open input stream for file")

        // Same copy and cleanup as the video branch.
        inputStream.use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }
      } catch (e: Throwable) {
        file.delete()
        throw e
      }

      Timber.tag("MediaRepository")
      Timber.d("Generic file prepared: ${file.length()} bytes")
      file
    }
  }
