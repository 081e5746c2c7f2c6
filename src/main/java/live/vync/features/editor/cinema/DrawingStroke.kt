package live.vync.features.editor.cinema

import kotlinx.serialization.Serializable

/**
 * Single freehand stroke.
 *
 * `strokeWidthPx` is in pixels; `alpha` defaults to fully opaque and `eraser`
 * marks a stroke that erases instead of painting.
 */
@Serializable
data class DrawingStroke(
    val points: List<StrokePoint>,
    val colorArgb: Int,
    val strokeWidthPx: Float,
    val alpha: Float = 1f,
    val eraser: Boolean = false,
)
