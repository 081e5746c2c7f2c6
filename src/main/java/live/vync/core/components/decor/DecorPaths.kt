/*
 * Converts a chat bubble style spec into Compose drawing values at construction: the palette
 * colors, a border brush, and one parsed path per ornament with its packed color and draw style.
 * The border is a horizontal gradient from border to borderEnd when borderEnd is set, and
 * otherwise a solid border color.
 */
package live.vync.core.components.decor

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.PathParser

internal class DecorPaths(
    spec: ChatBubbleStyleSpec,
) {
    val ground: Color = Color(spec.palette.ground)
    val nameOnDark: Color = Color(spec.palette.nameOnDark)
    val nameOnLight: Color = Color(spec.palette.nameOnLight)
    val border: Brush =
        spec.palette.borderEnd?.let {
            Brush.horizontalGradient(listOf(Color(spec.palette.border), Color(it)))
        } ?: SolidColor(Color(spec.palette.border))

    /**
     * Ornaments keep the spec's order. A stroke above 0 draws a round-capped, round-joined outline
     * of that width, while 0 or a negative value fills the shape. Colors are stored as Compose's
     * packed value, not the spec's ARGB number.
     */
    val ornaments: ArrayList<PathFillStyle> =
        ArrayList<PathFillStyle>(spec.ornament.size).also { out ->
            spec.ornament.forEach { shape ->
                out +=
                    PathFillStyle(
                        PathParser().parsePathString(shape.path).toPath(),
                        Color(shape.color).value.toLong(),
                            if (shape.stroke > 0f) {
                                Stroke(
                                    width = shape.stroke,
                                    cap = StrokeCap.Round,
                                    join = StrokeJoin.Round,
                                )
                            } else {
                                Fill
                            },
                    )
            }
        }
}
