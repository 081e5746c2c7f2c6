package live.vync.features.qr

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import com.google.zxing.InvertedLuminanceSource
import com.google.zxing.RGBLuminanceSource
import kotlin.math.max

/**
 * This returns the code text, or null if the image cannot be opened or decoded, or no code is
 * found.
 */
class QrScanPhotoTextLoader(private val context: Context, private val uri: Uri) {
  operator fun invoke(): String? {
    // 1) Decode the picked image. Below Android P it is subsampled by powers of two
    //    while halving it once more still leaves its longer edge at 1600 px or more.
    val bitmap =
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          val source = ImageDecoder.createSource(context.contentResolver, uri)
          // A software bitmap, so getPixels() can read it.
          ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
          }
        } else {
          val optionsRead =
            BitmapFactory.Options().apply {
              inJustDecodeBounds = true
            }
          context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, optionsRead)
          }
          var sample = 1
          // For example, a 4000x3000 image gives 2000 >= 1600, so sample = 2, then 1000 < 1600
          // stops. The image decodes at 2000x1500.
          while (max(optionsRead.outWidth, optionsRead.outHeight) / (sample * 2) >= 1600) {
            sample *= 2
          }
          context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(
              it,
              null,
              BitmapFactory.Options().apply { inSampleSize = sample }
            )
          }
        }
      } catch (_: Exception) {
        null
      }
        ?: return null

    return try {
      val source = IntArray(bitmap.width * bitmap.height)
      bitmap.getPixels(source, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
      val decoder = QrDecoder()
      val width = bitmap.width
      val height = bitmap.height
      val hints = decoder.hints
      // An empty bitmap skips decoding and yields null.
      if (width > 0 && height > 0 && source.size >= width * height) {
        // 2) Translucent pixels are blended onto white, so the decoded image is fully opaque.
        val flattened = IntArray(width * height)
        for (i in flattened.indices) {
          val pixel = source[i]
          val alpha = pixel ushr 24
          flattened[i] =
            if (alpha == 255) pixel
            else {
              val inv = 255 - alpha
              // For example, half-transparent black (alpha 128, red 0) gives 0 * 128 + 127 * 255 =
              // 32385, and 32385 / 255 = 127, a mid gray.
              val red = ((pixel shr 16) and 0xFF) * alpha + inv * 255
              val green = ((pixel shr 8) and 0xFF) * alpha + inv * 255
              val blue = (pixel and 0xFF) * alpha + inv * 255
              (0xFF shl 24) or ((red / 255) shl 16) or ((green / 255) shl 8) or (blue / 255)
            }
        }

        // 3) Decode the pixels; if nothing is found, try once more with the wrapped source.
        val pixels = RGBLuminanceSource(width, height, flattened)
        // The wrapped source is only tried when the first attempt returns null.
        decoder.decode(pixels, hints) ?: decoder.decode(InvertedLuminanceSource(pixels), hints)
      } else {
        null
      }
    } finally {
      // The bitmap is recycled even when decoding throws; errors after loading are not caught and
      // propagate to the caller.
      bitmap.recycle()
    }
  }
}
