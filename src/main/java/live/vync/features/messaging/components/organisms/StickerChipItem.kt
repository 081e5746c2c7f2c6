/*
 * Supplies the per-item content for a lazy row of sticker chips. Each chip is a 40 dp circle
 * showing the sticker label, with a faint primary tint on the sticker equal to syncedAt. Clicking
 * a chip passes that sticker to the items callback through a DeferredCallback of variant 0.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.vync.features.messaging.stickers.StickerPicker

/**
 * Item content of the sticker chip row: a round chip with the sticker's label,
 * tinted when it is the selected sticker.
 */
class StickerChipItem(
    val owner: List<StickerPicker>,
    val syncedAt: StickerPicker?,
    val items: (StickerPicker) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * The click action is remembered per callback and sticker ordinal, so recomposition reuses it
     * unless either changes; index must lie within owner's bounds.
     */
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val sticker: StickerPicker = owner[index]
        val isStickerSelected = sticker == syncedAt
        val onClick = remember(items, sticker.ordinal) { DeferredCallback(0, items, sticker) }
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(
                    if (isStickerSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.18f)
                    else Color.Transparent
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) { Text(text = sticker.label, fontSize = 20.sp) }
    }

    /**
     * Forwards the lazy list's call, with its Composer and change flags, straight to the
     * composable content lambda.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        (content as Function4<LazyItemScope, Int, Composer, Int, Unit>).invoke(p1, p2, p3, p4)
    }
}
