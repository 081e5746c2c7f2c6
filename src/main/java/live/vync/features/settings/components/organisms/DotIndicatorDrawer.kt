/*
 * Draws onto a Compose DrawScope, placing dots evenly across the width inset by half of
 * SliderSpacing at each end, all vertically centered. Dots before selectedIndex use activeColor
 * and those after use inactiveColor.
 */
package live.vync.features.settings.components.organisms

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Draws the step dots of the text size slider, skipping the selected step.
class DotIndicatorDrawer(
    private val dotCount: Int,
    private val selectedIndex: Int,
    private val activeColor: Color,
    private val inactiveColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val sliderSpacingPx = with(scope) { SliderSpacing.toPx() }
        val radius = sliderSpacingPx / 2f
        val totalWidth = scope.size.width
        val availableWidth = totalWidth - 2 * radius
        // Dot radius is a fixed 3dp, independent of the scope's size or the dot count.
        val dotRadius = with(scope) { (2.dp + 1.dp).toPx() }
        val centerY = scope.size.height / 2f
        for (i in 0 until dotCount) {
            if (i != selectedIndex) {
                // Example: width 220px, radius 10px and 5 dots give availableWidth 200, so dot 2
                // sits at 2*200/4+10 = 110.
                val cx = i * availableWidth / (dotCount - 1) + radius
                val color =
                    if (i < selectedIndex) {
                        activeColor
                    } else {
                        inactiveColor
                    }
                scope.drawCircle(
                    color = color,
                    radius = dotRadius,
                    center = Offset(cx, centerY),
                )
            }
        }
    }
}
