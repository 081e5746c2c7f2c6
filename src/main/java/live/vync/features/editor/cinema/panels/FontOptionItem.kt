/*
 * Renders one 44dp rounded font choice in a lazy list from the triple at the row index, which
 * holds a string resource id, a font family and an Int style. The label is drawn in its own family
 * so the row previews the typeface, and a tap hands the family and style to onFontSelected.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.SystemFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors

class FontOptionItem(
    private val fonts: List<Triple<Int, SystemFontFamily, Int>>,
    private val isSelectable: Boolean,
    private val selectedFont: FontFamily,
    private val onFontSelected: (SystemFontFamily, Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val (labelRes, fontFamily, style) = fonts[index]
        // When isSelectable is false no row is highlighted, even one whose family equals
        // selectedFont, and the click below is disabled, so every row is display only.
        val isSelected = isSelectable && fontFamily == selectedFont
        Box(
            modifier = Modifier
                .height(44.dp)
                .clip(RoundedCornerShape(CinemaDimens.b))
                .background(if (isSelected) EditorColors.themeSurface else EditorColors.surface)
                .clickable(enabled = isSelectable) { onFontSelected(fontFamily, style) }
                .padding(horizontal = CinemaDimens.c),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(labelRes),
                color = if (isSelected) Color.White else EditorColors.white,
                fontSize = 13.sp,
                fontFamily = fontFamily
            )
        }
    }
}
