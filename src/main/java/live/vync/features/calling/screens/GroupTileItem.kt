/*
 * Renders one cell of a lazy grid of group-call video tiles: invoking the object with a grid item
 * scope and an index looks up that tile and draws it as a square GroupVideoTileView whose click
 * reports the tile back through onTileClick.
 */
package live.vync.features.calling.screens

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.livekit.android.room.Room

internal class GroupTileItem(
        private val items: List<GroupVideoTile>,
        private val room: Room?,
        private val onTileClick: (GroupVideoTile) -> Unit,
        private val canHighlight: Boolean,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must be within items; an index outside the list throws.
        val tile = items[index]
        // Keyed on both the callback and the tile, so the same lambda is reused across
        // recompositions until either changes.
        val onClick = remember(onTileClick, tile) { { onTileClick(tile) } }
        // A tile is featured only when it is the local user's and canHighlight is true.
        GroupVideoTileView(
                room = room,
                tile = tile,
                onClick = onClick,
                isFeatured = tile.isLocal && canHighlight,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f)
        )
    }
}
