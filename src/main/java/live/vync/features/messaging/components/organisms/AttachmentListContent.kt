/*
 * Emits the attachment tray's rows into a lazy list: one row per media file, then an optional
 * trailing tile. As a (LazyListScope) -> Unit it can be passed straight in as lazy list content,
 * with selection state and callbacks fixed when it is built.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.foundation.lazy.LazyListScope
import live.vync.core.media.MediaFile

internal class AttachmentListContent(
    private val items: List<MediaFile>,
    private val showSelectMore: Boolean,
    private val selected: Set<MediaFile>,
    private val recents: List<MediaFile>,
    private val multiSelect: Boolean,
    private val onToggle: (MediaFile) -> Unit,
    private val onRemove: (MediaFile) -> Unit,
    private val onSelectMore: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.size,
            key = { index -> items[index].uri }
        ) { index ->
            MediaItemContent(
                index = index,
                items = items,
                selected = selected,
                recents = recents,
                multiSelect = multiSelect,
                onToggle = onToggle,
                onRemove = onRemove
            )
        }
        if (showSelectMore) {
            scope.item(key = "select-more") {
                SelectMoreTile(onClick = onSelectMore)
            }
        }
    }
}
