/*
 * Runs on-device selfie segmentation on a bitmap and turns the float confidence mask into a white
 * ARGB bitmap whose alpha is the confidence. It returns null when the segmenter fails or almost
 * nothing is foreground.
 */
package live.vync.core.ml

import reporting.ErrorReporter
import timber.log.Timber

import android.graphics.Bitmap
import android.graphics.Color
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.Segmentation
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

object SegmentationUtil {
    /**
     * Built once on first use, and in single-image mode, so each bitmap is segmented on its own.
     */
    private val detector by lazy {
        Segmentation.getClient(
            SelfieSegmenterOptions.Builder()
                .setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE)
                .build()
        )
    }

    suspend fun segmentSelfie(bitmap: Bitmap): Bitmap? {

        try {
            val segmentationMask = detector.process(
                InputImage.fromBitmap(bitmap, 0)
            ).await()

            return try {
                val maskBuffer = segmentationMask.buffer.asFloatBuffer()
                val width = segmentationMask.width
                val height = segmentationMask.height

                val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                // Holds one ARGB int per mask cell, filled in the buffer's row-major order and
                // then copied into the bitmap in one call.
                val maskPixels = IntArray(width * height)
                var foregroundPixels = 0
                for (i in 0..< maskPixels.size) {
                    // Confidence from 0 to 1 is scaled to an alpha from 0 to 255 and clamped. For
                    // example, 0.6 gives 153, which counts as foreground because it is above 128.
                    val alpha = (maskBuffer.get() * 255).toInt().coerceIn(0, 255)
                    if (alpha > 0x80) {
                        foregroundPixels++
                    }
                    maskPixels[i] = Color.argb(alpha,255,255,255)
                }
                maskBuffer.rewind()

                // Bỏ qua foreground quá nhỏ (dưới 1%)
                if (foregroundPixels < maskPixels.size * 0.01f) {
                    mask.recycle()
                    segmentationMask.buffer.rewind()
                    return null
                }

                mask.setPixels(maskPixels, 0, width, 0, 0, width, height)
                segmentationMask.buffer.rewind()

                mask
            } catch (e: Exception) {
                Timber.tag("Segmentation")
                ErrorReporter.w()
                null
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine cancellation still propagates instead of
            // becoming a null result.
            if (e is CancellationException) throw e
            Timber.tag("Segmentation").w(e, "Selfie segmentation failed")
            ErrorReporter.w()
            return null
        }
    }
}
