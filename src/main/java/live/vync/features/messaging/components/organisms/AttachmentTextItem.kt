/*
 * Draws one tappable text row for a search sender inside a lazy list item, looking the sender up
 * by index. invoke is an extension operator on LazyItemScope, so it can only be called inside an
 * item scope, and the index must fall within items.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppTypography
import live.vync.features.messaging.viewmodel.SearchSender

internal class AttachmentTextItem(
    private val items: List<SearchSender>,
    private val onClick: (SearchSender) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        Text(
            text = item.name,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(item) }
                .padding(horizontal = 0.dp, vertical = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.currentTypography().bodyMedium,
        )
    }
}
