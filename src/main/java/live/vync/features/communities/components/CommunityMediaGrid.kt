/*
 * Shows a community's media in a three-column grid and asks for more pages as the user scrolls. A
 * derived near-end flag, rebuilt when the grid state, hasMore or isLoadingMore change, drives an
 * effect that calls the latest onLoadMore. Which of the three layouts is shown depends only on
 * isLoading and whether the list is empty. Each grid cell is a CommunityMediaItem, which picks
 * thumbnail over url for display.
 */
@file:JvmName("CommunityMediaGridKt")

package live.vync.features.communities.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import live.social.R
import live.vync.features.communities.api.CommunityMedia

/**
 * The media tab of a community: a three-column grid of its media, a spinner while the first page
 * loads, a loading row while more is fetched, and the empty text when there is none. Near the end
 * of the grid [onLoadMore] is called while [hasMore]; a tap hands the item's url (else its
 * thumbnail) to [onMediaClick].
 */
@Composable
fun CommunityMediaGrid(
    media: List<CommunityMedia>,
    isLoading: Boolean,
    hasMore: Boolean,
    isLoadingMore: Boolean,
    onLoadMore: () -> Unit,
    onMediaClick: (String) -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    modifier: Modifier = Modifier,
) {
    // The grid state is remembered here, outside the branches, so the scroll position lives as
    // long as this composable.
    val gridState = rememberLazyGridState()
    // Holding the latest callback lets the effect call a new onLoadMore without being restarted by
    // it.
    val currentOnLoadMore by rememberUpdatedState(onLoadMore)
    // derivedStateOf notifies readers only when the Boolean result flips, not on every scroll
    // frame. Keying remember on hasMore and isLoadingMore rebuilds it with the current flags.
    val nearEnd by remember(gridState, hasMore, isLoadingMore) {
        derivedStateOf(LazyGridNearEndCheck(gridState, hasMore, isLoadingMore) as () -> Boolean)
    }
    // The effect reruns only when nearEnd changes. Staying true after a page arrives does not fire
    // again; it must go false and back to true.
    LaunchedEffect(nearEnd) {
        if (nearEnd) currentOnLoadMore()
    }
    when {
        // The spinner replaces the grid only while the first page loads. A reload with items
        // already present keeps the grid on screen.
        isLoading && media.isEmpty() -> Box(
            modifier = modifier.fillMaxSize().padding(contentPadding),
            contentAlignment = Alignment.Center,
        ) { CircularProgressIndicator() }

        // An empty list that is not loading shows the empty state.
        media.isEmpty() -> Column(
            modifier = modifier.fillMaxSize().padding(contentPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = emptyMediaLambda,
        )

        else -> LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = modifier.fillMaxSize(),
            state = gridState,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // Items without any url can't be opened; the tap is then ignored.
            val cell = CommunityMediaGridItem(media) { m -> (m.url ?: m.thumbnailUrl)?.let(onMediaClick) }
            // Keys are the media ids, so ids must be unique in the list. Lazy grids reject
            // duplicate keys at run time.
            items(count = media.size, key = { media[it].id }) { index -> cell(this, index) }
            // The loading row spans all three columns, so it sits on its own line below the last
            // cell.
            if (isLoadingMore) {
                item(key = "loading_more", span = { GridItemSpan(maxLineSpan) }, content = loadingItemLambda)
            }
        }
    }
}

/** One square cell: the thumbnail (else the media itself), with a play mark on videos. */
@Composable
fun CommunityMediaItem(media: CommunityMedia, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The background comes before the clickable, so the ripple covers the whole cell and the fill
    // shows until the image draws.
    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick),
    ) {
        // The thumbnail is preferred for display and the full url is the fallback. With both null
        // the cell shows only its fill.
        AsyncImage(
            model = media.thumbnailUrl ?: media.url,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Only the exact, case-sensitive type "video" gets the play mark.
        if (media.type == "video") {
            Icon(
                painter = painterResource(R.drawable.ic_play),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(18.dp)
                    .background(Color.Black.copy(alpha = 0.55f), CircleShape)
                    .padding(3.dp),
            )
        }
    }
}
