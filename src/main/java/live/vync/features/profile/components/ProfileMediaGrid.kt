/*
 * Shows a profile's feed media as a three-column grid with a filter chip as its header row. Feeds
 * from a FeedsSuccess state become one cell per feed, keeping only the feed's media that
 * choosePreviewUrl can preview. The cells are then narrowed by the saved Posts, Photos or Videos
 * filter. An IdleState shows a spinner, a FeedsError shows its message, and a success with no
 * cells shows a placeholder text. Two effects watch the shared grid state: one reports the scroll
 * offset, and one calls onLoadMore when the last item is visible.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.social.features.home.models.FeedMedia
import live.vync.features.profile.viewmodel.FeedsError
import live.vync.features.profile.viewmodel.FeedsSuccess
import live.vync.features.profile.viewmodel.IdleState
import live.vync.features.profile.viewmodel.ProfileState

@Composable
fun ProfileMediaGrid(
    state: ProfileState,
    onLoadMore: () -> Unit = {},
    onPostClick: (String) -> Unit = {},
    onUserClick: ((String) -> Unit)? = null,
    onMediaClick: ((List<String>, Int) -> Unit)? = null,
    onScrollFraction: (Float) -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(0.dp),
    modifier: Modifier = Modifier,
) {
    // Every state other than FeedsSuccess yields an empty list, so Idle and Error states build no
    // cells.
    val feeds = when (state) {
        is FeedsSuccess -> state.feeds
        else -> emptyList()
    }

    // Rebuilt only when the feeds value changes, so recompositions from scrolling or filtering
    // reuse the same cell list and keys.
    val cells = remember(feeds) {
        buildList<ProfileMediaCell> {
            for (feed in feeds) {
                // Media without a non-blank preview url are dropped first, so count, the type
                // checks and imageUrls all see only the remaining items.
                val playable = (feed.media ?: emptyList())
                    .filter { !it.choosePreviewUrl().isNullOrBlank() }
                // A feed with nothing previewable gets no cell; because nothing is added, the next
                // cell's key index does not advance.
                val first = playable.firstOrNull() ?: continue
                // Exact, case-sensitive type strings; a post mixing an image with a video makes
                // this false while hasVideo is true.
                val allPostableImages = playable.all { it.type == "image" || it.type == "gif" }
                val hasVideo = playable.any { it.type == "video" }
                add(
                    ProfileMediaCell(
                        feedId = feed.id,
                        media = first,
                        count = playable.size,
                        imageUrls = if (allPostableImages) {
                            // Prefers the full url over the thumbnail, unlike the preview. An item
                            // with neither is dropped, so three images where one has only smallUrl
                            // give count 3 but two imageUrls.
                            playable.mapNotNull { it.url ?: it.thumbnailUrl }
                        } else {
                            // An empty list keeps the cell out of the Photos filter, and
                            // onMediaClick then receives no urls for it.
                            emptyList()
                        },
                        hasVideo = hasVideo,
                        // Unique per cell: the feed id plus the number of cells built before it
                        key = "${feed.id}#$size",
                    )
                )
            }
        }
    }

    // Saved across configuration changes, unlike the menu's expanded flag.
    var selectedFilter by rememberSaveable { mutableStateOf(ProfileMediaFilter.Posts) }
    val filteredCells = remember(cells, selectedFilter) {
        // Posts shows every cell. Photos keeps only all-image or all-gif cells that have at least
        // one url. Videos keeps any cell with a video, so a mixed post appears under Posts and
        // Videos but never under Photos.
        when (selectedFilter) {
            ProfileMediaFilter.Posts -> cells
            ProfileMediaFilter.Photos -> cells.filter { it.imageUrls.isNotEmpty() }
            ProfileMediaFilter.Videos -> cells.filter { it.hasVideo }
        }
    }

    val gridState = rememberLazyGridState()
    // Keyed on the list sizes so the derived state is recreated with the effect below. It falls
    // back to 0 when no item is laid out.
    val lastVisibleIndex by remember(gridState, filteredCells.size, cells.size) {
        derivedStateOf {
            gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        }
    }
    // This restarts when gridState or either list size changes. A distinct last visible index
    // calls onLoadMore only when it is the last grid item, including the first value collected.
    LaunchedEffect(gridState, filteredCells.size, cells.size) {
        // The total includes the filter header. With a header and four cells the total is 5, so
        // loading starts once index 4 is visible. When no grid is shown, the index is 0 and the
        // total is 0, and 0 >= -1 also calls onLoadMore.
        snapshotFlow { lastVisibleIndex }.collect { lastVisible ->
            if (lastVisible >= gridState.layoutInfo.totalItemsCount - 1) {
                onLoadMore()
            }
        }
    }

    // Passes the first visible item's offset in pixels as a Float, not a fraction of the list. It
    // drops back toward zero each time a new item becomes first.
    LaunchedEffect(gridState) {
        snapshotFlow { gridState.firstVisibleItemScrollOffset.toFloat() }.collect { value ->
            onScrollFraction(value)
        }
    }

    when {
        // Checked before the cell test; the spinner ignores contentPadding, while the error and
        // empty branches apply it.
        state is IdleState -> {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }

        state is FeedsError -> {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(contentPadding),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = state.message,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = AppTypography.currentTypography.bodyMedium,
                )
            }
        }

        // Tests the unfiltered cells, so a filter that matches nothing still shows the grid with
        // just the header. That leaves the menu reachable to switch back.
        cells.isNotEmpty() -> {
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = modifier.fillMaxSize(),
                state = gridState,
                contentPadding = contentPadding,
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Spans all three columns, so the header is item 0 and the cells start at index 1,
                // which is what the load-more threshold counts.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    ProfileMediaFilterMenu(
                        selectedFilter = selectedFilter,
                        onFilterSelected = { selectedFilter = it },
                    )
                }

                // Keys come from the cell, so items keep their identity when the filter changes. A
                // tap calls onPostClick and then, if set, onMediaClick starting at index 0.
                items(filteredCells, key = { it.key }) { cell ->
                    ProfileMediaCellView(
                        cell = cell,
                        onClick = {
                            onPostClick(cell.feedId)
                            onMediaClick?.invoke(cell.imageUrls, 0)
                        },
                    )
                }
            }
        }

        else -> {
            // Reached for a success whose feeds produce no cells, or for any other state not
            // matched above.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(contentPadding),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.profile_no_media),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = AppTypography.currentTypography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Pill-shaped chip showing the current filter; tapping it opens a menu of all filters, and a
 * choice is reported back without being stored here.
 */
@Composable
private fun ProfileMediaFilterMenu(
    selectedFilter: ProfileMediaFilter,
    onFilterSelected: (ProfileMediaFilter) -> Unit,
) {
    // Plain remember, so an open menu closes after a configuration change.
    var expanded by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable { expanded = true }
                .padding(start = 14.dp, end = 10.dp, top = 6.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(selectedFilter.labelRes),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.currentTypography.labelLarge,
            )
            Spacer(Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.ic_chevron_down_outline),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.size(16.dp),
            )
        }

        // Anchored to the surrounding Box, so it opens beneath the chip.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // One item per enum entry in declaration order; the current filter is tinted primary.
            // Choosing an item reports it and closes the menu.
            ProfileMediaFilter.entries.forEach { filter ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = stringResource(filter.labelRes),
                            color = if (filter == selectedFilter) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onSurface
                            },
                        )
                    },
                    onClick = {
                        onFilterSelected(filter)
                        expanded = false
                    },
                )
            }
        }
    }
}

/**
 * Draws one square tile: the preview image cropped to fill, plus a corner badge for multi-item
 * posts or single videos.
 */
@Composable
private fun ProfileMediaCellView(
    cell: ProfileMediaCell,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val model = cell.media.choosePreviewUrl()
    var sizePx by remember { mutableStateOf<IntSize?>(null) }
    // Rebuilt on each recomposition; it decodes at exactly 720 by 720 whatever the tile size. The
    // placeholder is used while loading and on failure.
    val request = if (model != null) {
        ImageRequest.Builder(LocalContext.current)
            .data(model)
            .crossfade(true)
            .size(720, 720)
            .precision(Precision.EXACT)
            .placeholder(R.drawable.il_cover_placeholder)
            .error(R.drawable.il_cover_placeholder)
            .build()
    } else {
        null
    }
    Box(
        modifier = modifier
            .onGloballyPositioned { sizePx = it.size }
            .clickable(onClick = onClick)
            .background(AppColors.ScrimOverlay),
        contentAlignment = Alignment.TopStart,
    ) {
        // A request exists exactly when model is non-null, so both checks agree.
        if (model != null && request != null) {
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
        } else {
            // From ProfileMediaGrid this branch is not reached, because cells are built only from
            // media with a non-blank preview url.
            Image(
                painter = painterResource(R.drawable.il_cover_placeholder),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // The stack badge takes priority, so a multi-item post that starts with a video shows the
        // stack and no play icon.
        if (cell.count > 1) {
            Image(
                painter = painterResource(R.drawable.ic_photo_stack),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).padding(6.dp).size(16.dp),
            )
        } else if (cell.media.type == "video") {
            Image(
                painter = painterResource(R.drawable.ic_play),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).padding(6.dp).size(16.dp),
            )
        }
    }
}

// Videos prefer their thumbnail; other media prefer the small rendition, falling back to the full url.
fun FeedMedia.choosePreviewUrl(): String? {
    // For a video with no thumbnail but a smallUrl, the smallUrl is returned; null only when all
    // three are null.
    if (type == "video") {
        return thumbnailUrl ?: smallUrl ?: url
    }
    // Non-video media never use thumbnailUrl here, though the grid's imageUrls may.
    return smallUrl ?: url
}
