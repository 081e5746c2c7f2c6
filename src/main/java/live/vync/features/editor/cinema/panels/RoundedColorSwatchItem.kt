/*
 * Draws one 36dp rounded-square colour swatch in a lazy list row, taking its colour by index from
 * colors and passing that colour to onColorSelected on a tap. Its ring uses the same selected and
 * unselected widths and colours as the circular swatch.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors

class RoundedColorSwatchItem(
    private val colors: List<Color>,
    private val selectedColor: Color,
    private val onColorSelected: (Color) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val color = colors[index]
        val isSelected = color == selectedColor ||
                (color == Color.Transparent && selectedColor == Color.Transparent)
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(CinemaDimens.b))
                .background(if (color == Color.Transparent) EditorColors.surface else color)
                .border(
                    if (isSelected) 2.dp else 1.dp,
                    if (isSelected) EditorColors.themeSurface else EditorColors.whiteFaint,
                    RoundedCornerShape(CinemaDimens.b)
                )
                .clickable { onColorSelected(color) },
            contentAlignment = Alignment.Center
        ) {
            if (color == Color.Transparent) {
                Text(
                    text = "✕",
                    color = EditorColors.gray,
                    fontSize = 12.sp
                )
            }
        }
    }
}
