/*
 * Wraps chat content in a tiered bubble. It asks DecorStyles for a spec and, when there is none,
 * lays the content out in a plain box. Otherwise it paints a rounded ground and a stroked border
 * behind the content, and adds ornament paths on top when selected. The content lambda receives a
 * name colour from the tier's paths, or null when no bubble is drawn, so callers can tint text to
 * match.
 */
package live.vync.core.components.decor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag

@Composable
fun ChatBubbleStyle(
    styleTier: Int?,
    chatBubblesAlwaysNone: Boolean?,
    filledVariant: Boolean,
    modifier: Modifier = Modifier,
    horizontalContentPadding: Color = Color.Transparent,
    selected: Boolean = true,
    outerModifier: Modifier = Modifier,
    content: @Composable (Color?) -> Unit,
) {
    // Null for a missing tier, a tier below 2, or when chatBubblesAlwaysNone is true; only then is
    // the plain branch taken.
    val spec = DecorStyles.specForTier(styleTier, chatBubblesAlwaysNone)
    if (spec == null) {
        Box(
            modifier.then(outerModifier),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true,
        ) {
            // Null tells the content there is no bubble colour to match, so it keeps its own.
            content(null)
        }
        return
    }
    // Keyed on the spec, a data class, so DecorPaths is rebuilt only when the tier's values
    // change, not on every recomposition.
    val paths = remember(spec) { DecorPaths(spec) }
    Box(
        modifier = modifier.then(outerModifier)
            .testTag("chat_bubble_style")
            .drawBehind {
                // Fills the whole rectangle with the given colour first (transparent by default),
                // so the rounded ground and border paint over it.
                drawRect(horizontalContentPadding)
                val corner = CornerRadius(12.dp.toPx())
                drawRoundRect(paths.ground, cornerRadius = corner)
                drawRoundRect(paths.border, cornerRadius = corner, style = Stroke(1.5.dp.toPx()))
            },
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true,
    ) {
        // filledVariant selects the dark-background name colour, otherwise the light one.
        content(if (filledVariant) paths.nameOnDark else paths.nameOnLight)
        // The Spacer is a later child covering the box via matchParentSize, so its ornaments draw
        // above the content.
        if (selected && paths.ornaments.isNotEmpty()) {
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .testTag("chat_bubble_ornament")
                    .drawBehind {
                        for (ornament in paths.ornaments) {
                            // The style is a round-capped outline for a positive stroke width, else a fill.
                            drawPath(ornament.path, Color(ornament.color.toULong()), style = ornament.drawStyle)
                        }
                    },
            )
        }
    }
}
