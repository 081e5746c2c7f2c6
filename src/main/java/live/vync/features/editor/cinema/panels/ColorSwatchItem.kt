/*
 * Draws one circular swatch of a color palette as an item in a lazy list and reports taps through
 * onColorSelected. The swatch that equals selectedColor gets a thicker themed ring, and the other
 * swatches get a faint gray outline.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import live.vync.features.editor.cinema.EditorColors

class ColorSwatchItem(
    private val swatchColors: List<androidx.compose.ui.graphics.Color>,
    private val selectedColor: androidx.compose.ui.graphics.Color,
    private val onColorSelected: (androidx.compose.ui.graphics.Color) -> Unit
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        // index must fall within swatchColors, or the lookup throws IndexOutOfBoundsException.
        val swatch = swatchColors[index]
        // remember keeps one interaction source per item across recompositions.
        val colorInteractionSource = remember { MutableInteractionSource() }
        // Colors are compared by value, so if the palette holds the same color twice, both
        // swatches show as selected.
        val borderMod = if (swatch == selectedColor) {
            Modifier.border(2.dp, EditorColors.themeSurface, CircleShape)
        } else {
            Modifier.border(1.dp, Color.Gray.copy(alpha = 0.3f), CircleShape)
        }
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(swatch)
                .then(borderMod)
                .clickable(
                    interactionSource = colorInteractionSource,
                    indication = null,
                    onClick = { onColorSelected(swatch) }
                )
        )
    }
}
