/*
 * Applies the shared combo animators to Compose layers and drawing: each instance holds an
 * animator set and a kind, and invoke treats its argument as a graphics layer or a draw scope
 * according to that kind. Kind 0 and any unmatched kind scale by the main animator, from the
 * bottom-left and the left-middle origin respectively; kind 2 scales by the start animator, and
 * kind 1 draws a ring of fading dots.
 */
package live.vync.features.livestream.gift.combo

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import live.vync.core.media.components.ComposeHelpers

class ComboLayerAction(val animators: ComboAnimators, val kind: Int) : (Any) -> Unit {
    override fun invoke(p: Any) {
        when (kind) {
            0 -> (p as GraphicsLayerScope).apply {
                this.scaleX = animators.mainScale.value
                this.scaleY = animators.mainScale.value
                this.transformOrigin = androidx.compose.ui.graphics.TransformOrigin(0f, 1f)
            }
            1 -> (p as DrawScope).run {
                val progress = animators.ringProgress.value
                // A finished ring (progress 1 or more) draws nothing; at progress 0.5 the ring
                // radius is 40% of the smaller side plus 13 dp and the dots are at half opacity.
                if (progress >= 1f) return@run

                val radius = (size.minDimension * 0.4f) + 26.dp.toPx() * progress
                val dotRadius = ComposeHelpers.computeScaledOffset(
                    progress, 0.6f, 1.0f, 2.6f.dp.toPx()
                )
                val alpha = 1f - progress

                for (i in cosines.indices) {
                    // Dots alternate by index between the warm color and white.
                    val color = if (i % 2 == 0) warmColor else Color.White
                    drawCircle(
                        color = color,
                        radius = dotRadius,
                        center = center + Offset(cosines[i] * radius, sines[i] * radius),
                        alpha = alpha
                    )
                }
            }
            2 -> (p as GraphicsLayerScope).apply {
                this.scaleX = animators.startScale.value
                this.scaleY = animators.startScale.value
            }
            else -> (p as GraphicsLayerScope).apply {
                this.scaleX = animators.mainScale.value
                this.scaleY = animators.mainScale.value
                this.transformOrigin = androidx.compose.ui.graphics.TransformOrigin(0f, 0.5f)
            }
        }
    }
}
