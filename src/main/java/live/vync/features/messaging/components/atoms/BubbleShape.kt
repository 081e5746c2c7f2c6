package live.vync.features.messaging.components.atoms

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.chat.model.BubbleAlignment

/**
 * Rounded-rectangle outline whose four corner radii depend on the bubble's place in a run and on
 * whether the message is outgoing; the corners on the message's own side get smaller (the Kotlin
 * form of BubbleShape.java, whose override Java can't name).
 */
class BubbleShape(val isOutgoing: Boolean, val tail: BubbleAlignment) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val corner = with(density) { BubbleDimens.cornerRadius.dp.toPx() }
        val tailPx = with(density) { BubbleDimens.tailSize.dp.toPx() }
        val inner = with(density) { BubbleDimens.innerSpacing.dp.toPx() }
        // (top, bottom) radius on the message's side; the other side keeps the full corner.
        val (top, bottom) = when (tail) {
            BubbleAlignment.SINGLE -> corner to inner
            BubbleAlignment.FIRST -> corner to tailPx
            BubbleAlignment.MIDDLE -> tailPx to tailPx
            BubbleAlignment.LAST -> tailPx to inner
        }
        val topLeft = if (isOutgoing) corner else top
        val topRight = if (isOutgoing) top else corner
        val bottomRight = if (isOutgoing) bottom else corner
        val bottomLeft = if (isOutgoing) corner else bottom
        return Outline.Rounded(
            RoundRect(
                0f, 0f, size.width, size.height,
                CornerRadius(topLeft), CornerRadius(topRight), CornerRadius(bottomRight), CornerRadius(bottomLeft),
            )
        )
    }
}
