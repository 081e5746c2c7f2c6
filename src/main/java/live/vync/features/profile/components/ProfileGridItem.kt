package live.vync.features.profile.components

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Content of one square grid cell, rendering the item at the given index.
internal fun profileGridItem(
    items: List<ProfileMediaCell>,
    onItemAction: (ProfileMediaCell, (ProfileMediaCell) -> Unit) -> Unit,
    onItemClick: (ProfileMediaCell) -> Unit,
    onItemLongClick: (ProfileMediaCell) -> Unit
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    item.renderDefaultProfileMediaCell(
        onItemClick = {
            onItemClick(item)
            onItemAction(item, onItemLongClick)
        },
        modifier = Modifier.aspectRatio(1.0f).fillMaxWidth()
    )
}
