package live.vync.features.editor.models

import android.graphics.RectF
import java.util.UUID
import live.vync.features.editor.cinema.animation.OverlayAnimationData

/**
 * Represents a sticker overlay on the image.
 */
data class StickerOverlay(
    val id: String = UUID.randomUUID().toString(),
    val mediaUrl: String,
    val x: Float,
    val y: Float,
    val scale: Float = 1f,
    val rotation: Float = 0f,
    val width: Int = 0,
    val height: Int = 0,
    val trackingData: Map<Long, android.graphics.RectF>? = null,
    val startMs: Long = 0L, // Timeline start
    val endMs: Long = Long.MAX_VALUE, // Timeline end
    val overlayAnimation: OverlayAnimationData? = null // Per-overlay animation
)
