/*
 * Draws a chat bubble around arbitrary content. It builds a BubbleShape from the direction and
 * tail, then clips the caller's modifier to that shape and fills it with containerColor. If a
 * borderColor is given, it adds a 1dp outline in the same shape. The content is stacked in a
 * Column starting at the top-left.
 */
package live.vync.features.messaging.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.model.BubbleAlignment

@Composable
fun MessageBubbleContainer(
    isOutgoing: Boolean,
    tail: BubbleAlignment,
    containerColor: Color,
    borderColor: Color? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The shape is built once and used for both the clip and the border, so the outline follows
    // the same edge as the fill.
    val shape = BubbleShape(isOutgoing, tail)
    // The clip comes before the background, so the fill is confined to the bubble; in the reverse
    // order the background would paint the full rectangle.
    val baseModifier = modifier
        .clip(shape) // clips the content to the bubble shape
        .background(containerColor)

    // A null borderColor means no outline at all rather than a transparent one; the border is
    // added after the fill so it draws on top of it.
    val withBorder = if (borderColor != null) {
        baseModifier.border(
            width = 1.dp,
            color = borderColor,
            shape = shape,
        )
    } else {
        baseModifier
    }

    Column(
        modifier = withBorder,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}
