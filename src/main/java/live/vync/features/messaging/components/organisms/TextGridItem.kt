/*
 * Supplies the per-cell content for a lazy grid of strings. Each cell is a 56 dp clickable box
 * showing its text at 30 sp, styled through ItemModifiers. Clicks go through a ChatStringCallback
 * built around onClick and the cell's string.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.vync.features.chat.components.ChatStringCallback
import styling.ItemModifiers

/**
 * Grid item content: a clickable cell showing one string of [texts].
 */
class TextGridItem(
    val texts: List<String>,
    val onClick: Function1<String, Unit>,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {

    /**
     * The callback object is remembered per onClick and string, so a cell keeps its handler across
     * recompositions until either changes; index must lie within texts.
     */
    private val content: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        val c: String = texts[index]
        val onItemClick = remember(onClick, c) { ChatStringCallback(onClick, c, 1) }
        Box(
            modifier = ItemModifiers.applyItemStyle(Modifier.size(56.dp), 10)
                .clickable(onClick = onItemClick),
            contentAlignment = Alignment.Center,
        ) { Text(text = c, fontSize = 30.sp) }
    }

    /**
     * Delegates the grid's call, with its Composer and flags, to content.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyGridItemScope, p2: Int, p3: Composer, p4: Int) {
        (content as Function4<LazyGridItemScope, Int, Composer, Int, Unit>).invoke(p1, p2, p3, p4)
    }
}
