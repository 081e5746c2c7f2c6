package app.cover

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The layer block of the collapsing cover bar, driven by the collapse [progress] in pixels.
 * [progressOffset] 0 moves the bar's title: it follows the scroll up from [startOffset] and stops
 * at [collapsedOffset], fading in over the last [progressRange]. [progressOffset] 1 moves the
 * cover: it scrolls up with the content until [startOffset] and then narrows by [collapsedOffset]
 * on each side over [progressRange].
 */
class ProgressGraphicsLayer(
    private val progress: () -> Float,
    private val startOffset: Float,
    private val progressRange: Float,
    private val collapsedOffset: Float,
    private val progressOffset: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val current = progress()
        if (progressOffset == 0) {
            val y = (startOffset - current).coerceAtLeast(collapsedOffset)
            scope.translationY = y
            scope.alpha = if (progressRange <= 0f) 1f else (1f - (y - collapsedOffset) / progressRange).coerceIn(0f, 1f)
        } else {
            scope.translationY = -current.coerceIn(0f, startOffset)
            val fraction = if (progressRange <= 0f) 0f else ((current - startOffset) / progressRange).coerceIn(0f, 1f)
            val width = scope.size.width
            if (width > 0f) scope.scaleX = 1f - 2f * collapsedOffset * fraction / width
        }
    }
}
