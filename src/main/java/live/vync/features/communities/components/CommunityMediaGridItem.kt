/*
 * Renders one cell of a lazy grid of community media: the item at the given index is shown as a
 * square, full-width tile, and a tap passes that item to the click callback.
 */
package live.vync.features.communities.components

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import live.vync.features.communities.api.CommunityMedia

/**
 * Grid item content for community media posts.
 */
class CommunityMediaGridItem(
    private val mediaList: List<CommunityMedia>,
    private val onMediaClick: (CommunityMedia) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within mediaList; otherwise the lookup throws.
        val media = mediaList[index]
        CommunityMediaItem(
            media = media,
            onClick = { onMediaClick(media) },
            modifier = Modifier
                .aspectRatio(1f)
                .fillMaxWidth(),
        )
    }
}
