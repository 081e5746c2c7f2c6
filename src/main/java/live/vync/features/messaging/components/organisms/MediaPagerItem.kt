/*
 * Renders one thumbnail in a strip that mirrors a pager. The tile whose index equals the pager's
 * current page gets a 2dp rounded border in the primary color; every other tile gets a transparent
 * zero-width border. A tap reports the index through onItemClick, and moving the pager is left to
 * the caller. Because currentPage is read during composition, the tiles recompose when the page
 * changes.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import live.vync.core.media.MediaFile

internal class MediaPagerItem(
    private val mediaItems: List<MediaFile>,
    private val pagerState: PagerState,
    private val onItemClick: (Int) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Example: with currentPage 2, only index 2 gets a border. The index must also be valid
        // for mediaItems.
        val isSelected = index == pagerState.currentPage

        Box(
            modifier = Modifier
                .size(ReviewRowHeight)
                .padding(8.dp)
                .border(
                    width = if (isSelected) 2.dp else 0.dp,
                    color = if (isSelected) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        Color.Transparent
                    },
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable { onItemClick(index) },
            contentAlignment = Alignment.TopStart
        ) {
            MediaFramePreview(
                media = mediaItems[index],
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
