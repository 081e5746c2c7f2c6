/*
 * Draws one 32dp circular colour swatch in a lazy list row, taking its colour from colors by the
 * row index and reporting taps through onColorSelected; an index outside colors throws from the
 * lookup.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import live.vync.features.editor.cinema.EditorColors

class ColorCircleItem(
    private val colors: List<Color>,
    private val selectedColor: Color,
    private val onColorSelected: (Color) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val color = colors[index]
        // Selection is value equality with selectedColor, so the selected colour gets a 2dp
        // themeSurface ring and every other colour a 1dp whiteFaint ring.
        val isSelected = color == selectedColor
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(if (color == Color.Transparent) EditorColors.surface else color)
                .border(
                    if (isSelected) 2.dp else 1.dp,
                    if (isSelected) EditorColors.themeSurface else EditorColors.whiteFaint,
                    CircleShape
                )
                .clickable { onColorSelected(color) }
        )
    }
}
