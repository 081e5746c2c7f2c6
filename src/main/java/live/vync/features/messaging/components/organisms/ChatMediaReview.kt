/*
 * Shows a full-screen black review screen for picked chat media before it is sent: a top bar, a
 * swipeable pager with one item per page, a thumbnail strip when there are several items, and a
 * caption row with a send button. The pager state holds the visible index. The caller steers it
 * through initialPage and hears about changes through onPageChanged, and the two settle because
 * the scroll effect skips when the pager already shows the target. Discard and edit callbacks
 * receive the pager's current index, while the caption text and its edits stay with the caller.
 * MediaFrame loads every image, and a still frame of every video, through Coil for both pages and
 * thumbnails.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import live.social.R
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.core.mentions.ui.MentionTextField
import live.vync.core.theme.AppTypography
import live.vync.features.mentions.MentionFetcher

/**
 * 56 dp, the same size the thumbnail chips below use for their square.
 */
internal val ReviewRowHeight = 56.dp

/**
 * Media review screen.
 *
 * The pager owns media navigation. Per-page actions are scoped to the currently visible item,
 * while one caption field is shown for the whole selection.
 */
@Composable
fun ChatMediaReview(
    mediaItems: List<MediaFile>,
    title: String,
    mentionsData: MentionFetcher,
    initialPage: Int,
    onPageChanged: (Int) -> Unit,
    onTextChange: (String) -> Unit,
    onDiscard: (Int) -> Unit,
    onEdit: (Int) -> Unit,
    onSend: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Nothing is drawn for an empty list. This return also guards every coerceIn(0,
    // mediaItems.lastIndex) below, since a lastIndex of -1 gives an empty range and coerceIn would
    // throw.
    if (mediaItems.isEmpty()) return

    // The start page is clamped into the list, so an initialPage of 5 with three items opens on
    // page 2 and a negative one opens on page 0.
    val pagerState = rememberPagerState(
        initialPage = initialPage.coerceIn(0, mediaItems.lastIndex),
        pageCount = { mediaItems.size },
    )

    // Restarts whenever the caller passes a new initialPage or the item count changes, and
    // animates the pager there. The inequality check stops a scroll when the caller only echoes
    // back the page the pager already shows.
    LaunchedEffect(initialPage, mediaItems.size) {
        val target = initialPage.coerceIn(0, mediaItems.lastIndex)
        if (pagerState.currentPage != target) {
            pagerState.animateScrollToPage(target)
        }
    }

    // Reports the visible page once on first composition and again each time currentPage changes,
    // whether the user swiped or the effect above scrolled.
    LaunchedEffect(pagerState.currentPage) {
        onPageChanged(pagerState.currentPage)
    }

    // After a discard shrinks the list, currentPage can still point past the end until the pager
    // catches up. With three items on page 2 and one removed, lastIndex is 1 and this yields 1, so
    // currentItem stays a real item.
    val currentPage = pagerState.currentPage.coerceIn(0, mediaItems.lastIndex)
    val currentItem = mediaItems.getOrNull(currentPage)

    Box(modifier = modifier.fillMaxSize().background(Color.Black)) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 4.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onClose) {
                    Icon(
                        painter = painterResource(R.drawable.ic_delete),
                        contentDescription = stringResource(R.string.messaging_dismiss),
                        tint = Color.White,
                    )
                }

                // The position label appears only for a multi-item selection and is 1-based, so
                // the first page passes 1 together with the total count.
                if (mediaItems.size > 1) {
                    Text(
                        text = stringResource(
                            R.string.messaging_review_position,
                            pagerState.currentPage + 1,
                            mediaItems.size,
                        ),
                        color = Color.White.copy(alpha = 0.8f),
                        style = AppTypography.bodySmall,
                    )
                }

                Spacer(Modifier.weight(1f))

                // Discard is offered only while the visible item is an image; a null currentItem
                // or a video hides it.
                if (currentItem?.type == MediaType2.IMAGE) {
                    // The callback gets the pager's current index, not the item, so the caller
                    // resolves it against its own list.
                    IconButton(onClick = { onDiscard(pagerState.currentPage) }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_broom),
                            contentDescription = stringResource(R.string.messaging_review_discard_image),
                            tint = Color.White,
                        )
                    }
                }

                // Editing is offered only when more than one item is selected, and like discard it
                // passes the visible index.
                if (mediaItems.size > 1) {
                    IconButton(onClick = { onEdit(pagerState.currentPage) }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_pencil),
                            contentDescription = stringResource(R.string.messaging_review_edit),
                            tint = Color.White,
                        )
                    }
                }
            }

            // Each page draws its own item fitted inside the page; a page index with no matching
            // item renders nothing.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().weight(1f),
            ) { page ->
                val item = mediaItems.getOrNull(page) ?: return@HorizontalPager
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    MediaFrame(
                        mediaFile = item,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.fillMaxSize(),
                    )
                    // Videos show the still frame from MediaFrame with a 48 dp play icon centred
                    // over it; nothing here plays the video.
                    if (item.type == MediaType2.VIDEO) {
                        Icon(
                            painter = painterResource(R.drawable.ic_play_video),
                            contentDescription = stringResource(R.string.messaging_video),
                            modifier = Modifier.size(48.dp),
                            tint = Color.White,
                        )
                    }
                }
            }

            // The strip appears only for more than one item. A chip tap only reports its index
            // through onPageChanged and does not move the pager itself; the pager follows only if
            // the caller then passes that index back as initialPage.
            if (mediaItems.size > 1) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    contentPadding = PaddingValues(horizontal = 12.dp),
                ) {
                    // A chip is outlined when its index equals the pager's current page, so the
                    // outline follows swipes as well as taps.
                    itemsIndexed(mediaItems) { idx, item ->
                        ThumbnailChip(
                            item = item,
                            isSelected = idx == pagerState.currentPage,
                            onClick = { onPageChanged(idx) },
                        )
                    }
                }
            }

            // The union takes the larger inset on each side, so the caption row sits above the
            // keyboard while it is open and above the navigation bar otherwise.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.ime.union(WindowInsets.navigationBars))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    // One caption serves the whole selection whatever page is visible. The field
                    // shows the caller's title, hands every edit to onTextChange and allows up to
                    // four lines.
                    MentionTextField(
                        text = title,
                        onValueChange = onTextChange,
                        mentionsFeature = mentionsData,
                        textStyle = AppTypography.bodyMedium.copy(color = Color.White),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Default),
                        maxLines = 4,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 44.dp)
                            .background(Color.White.copy(alpha = 0.12f), RoundedCornerShape(22.dp)),
                        cursorBrush = SolidColor(Color.White),
                    ) { innerTextField ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 44.dp)
                                .padding(horizontal = 16.dp, vertical = 11.dp),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // Caption hint while the field is empty
                            if (title.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.messaging_review_add_caption),
                                    color = Color.White.copy(alpha = 0.6f),
                                    style = AppTypography.bodyMedium,
                                )
                            }
                            innerTextField()
                        }
                    }
                }

                Spacer(Modifier.width(8.dp))

                // The clip comes before the background and the click handler, so both the fill and
                // the touch feedback are circular.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary)
                        .clickable(onClick = onSend),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_send),
                        contentDescription = stringResource(R.string.messaging_review_send),
                        modifier = Modifier.size(22.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }
}

/**
 * Shows one media file through Coil's AsyncImage. Full pages use it with Fit and thumbnails with
 * Crop, and the image is decorative, with no content description.
 */
@Composable
private fun MediaFrame(
    mediaFile: MediaFile,
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The request is remembered per uri and type, so recompositions reuse it and a new one is
    // built only when either changes.
    val request = remember(mediaFile.uri, mediaFile.type) {
        ImageRequest.Builder(context)
            .data(mediaFile.uri)
            .apply {
                // Videos get Coil's video frame decoder and ask for the frame at 1000 ms, so the
                // preview is a still taken one second into the clip.
                if (mediaFile.type == MediaType2.VIDEO) {
                    decoderFactory(VideoFrameDecoder.Factory())
                    videoFrameMillis(1000L)
                }
            }
            .crossfade(true)
            .build()
    }

    AsyncImage(
        model = request,
        contentDescription = null,
        contentScale = contentScale,
        modifier = modifier,
    )
}

/** One picked item in the strip under the pager; the selected one is outlined. */
@Composable
private fun ThumbnailChip(
    item: MediaFile,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // One shape serves both the clip and the border, so the outline follows the same rounded
    // corners as the picture.
    val shape = RoundedCornerShape(8.dp)
    // The 56 dp square is cropped to fill. It is clipped before the border and click handler, so
    // the picture and the touch feedback both keep the rounded corners, and unselected chips draw
    // a transparent border.
    MediaFrame(
        mediaFile = item,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .size(56.dp)
            .clip(shape)
            .border(2.dp, if (isSelected) Color.White else Color.Transparent, shape)
            .clickable(onClick = onClick),
    )
}
