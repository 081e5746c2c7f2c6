package live.vync.features.profile.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Fills the drawing area with [color], extended upward by [TopBarShadowHeight] while
 * [isVisible] is set or the scroll position minus [offsetStart] is at most [range].
 */
class RectDrawer(
    private val range: Int,
    private val offsetStart: Float,
    private val color: ULong,
    private val isVisible: MutableState<Boolean>,
    private val scrollState: MutableState<Int>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The shadow shows while forced visible, or while scrolled at most range past offsetStart.
        // For example, scroll 120 with offsetStart 100 and range 24 gives 20 ≤ 24.
        val shouldShowShadow = isVisible.value || readInt(scrollState) - offsetStart <= range.toFloat()
        val shadowHeight = if (shouldShowShadow) with(scope) { TopBarShadowHeight.toPx() } else 0.0f
        val baseY = 0.0f
        val shadowColor = Color(color)
        // The top edge moves up by shadowHeight and height grows by the same amount, so the bottom
        // edge stays fixed.
        val topLeft = Offset(baseY, baseY - shadowHeight)
        val width = scope.size.width
        val height = scope.size.height + shadowHeight
        scope.drawRect(color = shadowColor, topLeft = topLeft, size = Size(width, height))
    }
}
