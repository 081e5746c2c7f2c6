/*
 * Draws the assistant's logo on a canvas of the given size, every measure scaled from its shorter
 * side.
 */
package live.vync.features.chat.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val kiteColors = listOf(Color(0xFF7C3AED), Color(0xFFEC4899), Color(0xFFFB7A3C))

/** The assistant's mark: a gradient core inside an orbit ring, in the three brand colours. */
@Composable
fun AiOrbitKiteMark(size: Dp = 30.dp, modifier: Modifier = Modifier) {
    Canvas(modifier.size(size)) {
        val brush = Brush.linearGradient(kiteColors)
        // For a 30 dp mark the ring has radius 12.6 dp and a 2.4 dp stroke; the filled core has
        // radius 6.6 dp.
        drawCircle(brush, radius = this.size.minDimension * 0.42f, style = Stroke(width = this.size.minDimension * 0.08f))
        drawCircle(brush, radius = this.size.minDimension * 0.22f)
    }
}
