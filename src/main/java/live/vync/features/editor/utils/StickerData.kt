package live.vync.features.editor.utils

import android.graphics.Bitmap
import android.graphics.Movie

/**
 * Either movie or fallbackBitmap may be null, and both use the same placement values.
 */
data class StickerData(
    val movie: Movie?,
    val fallbackBitmap: Bitmap?,
    val x: Float,
    val y: Float,
    val scale: Float,
    val rotation: Float,
    val animationBundle: OverlayAnimationBundle,
)
