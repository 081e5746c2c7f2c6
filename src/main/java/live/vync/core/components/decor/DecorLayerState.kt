/*
 * Turns a room backdrop spec into draw-ready values once, at construction: the two wash colors
 * and, for each element in spec order, a parsed path, its packed color and, for Drift elements
 * only, a brush that is transparent at y −0.5 and 0.5 and full color at y 0. brush and brushHeight
 * start as null and −1 and stay mutable so a built brush can be kept with its height.
 */
package live.vync.core.components.decor

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathParser

internal class DecorLayerState(
    spec: RoomBackdropSpec,
) {
    val topColor: Color = Color(spec.washTop)
    val washColor: Color = Color(spec.washLow)
    val orbits: ArrayList<OrbitDrawData> =
        ArrayList<OrbitDrawData>(spec.elements.size).also { out ->
            spec.elements.forEach { element ->
                val color = Color(element.color)
                val path = PathParser().parsePathString(element.path).toPath()
                // Drift layers fade out towards their top and bottom edges.
                val shade =
                    if (element.motion == BackdropMotion.Drift) {
                        Brush.verticalGradient(
                            0f to color.copy(alpha = 0f),
                            0.5f to color,
                            1f to color.copy(alpha = 0f),
                            startY = -0.5f,
                            endY = 0.5f,
                        )
                    } else {
                        null
                    }
                // The stored Long is Compose's packed color value, not the ARGB number taken from
                // the spec.
                out += OrbitDrawData(element, path, color.value.toLong(), shade)
            }
        }

    var brush: Brush? = null

    /** The height the cached [brush] was built for; -1 before the first draw. */
    var brushHeight: Float = -1f
}
