/*
 * Lays out a post's media and turns taps into viewer calls, blurring sensitive media until it is
 * revealed. FeedMediaGrid picks a layout from the item count and hands each item to MediaCell,
 * which loads the preview picture and marks videos. All cells share one onTap lambda and one
 * revealed flag. The first tap anywhere therefore uncovers the whole grid, and only later taps
 * open an image or a video. ratio gives a lone item its shape from its stored size.
 */
package live.vync.features.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import live.social.R
import live.social.features.home.models.FeedMedia

/**
 * The media of a post or comment: one item at its own aspect ratio, two side by side, three or
 * more in a 2x2 grid whose last cell counts the items not shown. A tap on an image hands the image
 * urls and the tapped image's index to [onMediaClick]; a tap on a video hands its url to
 * [onVideoClick]. Sensitive media ([spoiler]) stays blurred until tapped.
 */
@Composable
fun FeedMediaGrid(
    media: List<FeedMedia>,
    modifier: Modifier = Modifier,
    feedId: String? = null,
    postId: String? = null,
    videoAutoPlay: Boolean = false,
    isFeedVisible: Boolean? = null,
    spoiler: Boolean = false,
    isComment: Boolean = false,
    onMediaClick: ((List<String>, Int) -> Unit)? = null,
    onVideoClick: ((String) -> Unit)? = null,
) {
    // An empty list draws nothing, not even the clipped box.
    if (media.isEmpty()) return
    // The blur state is remembered per feed or post id and starts uncovered unless spoiler is set.
    var revealed by remember(feedId ?: postId) { mutableStateOf(!spoiler) }
    // Only non-video urls go to the image viewer, so the index counts images only. For image A, a
    // video, then image B, the list is [A, B], and a tap on B gives index 1.
    val imageUrls = remember(media) { media.filter { it.type != "video" }.map { it.url } }
    val shape = RoundedCornerShape(if (isComment) 8.dp else 12.dp)
    // While the media is blurred, a tap only uncovers it and opens nothing.
    val onTap: (FeedMedia) -> Unit = { item ->
        if (!revealed) {
            revealed = true
        } else if (item.type == "video") {
            // A video prefers its HLS manifest url over the plain url.
            onVideoClick?.invoke(item.hlsManifestUrl ?: item.url)
        } else {
            // indexOf returns the first match, so two equal urls both open at the first. A miss
            // (-1) is raised to 0.
            onMediaClick?.invoke(imageUrls, imageUrls.indexOf(item.url).coerceAtLeast(0))
        }
    }
    Box(modifier.clip(shape)) {
        // Each cell is blurred by 24dp while the media is hidden.
        val cellModifier = if (revealed) Modifier else Modifier.blur(24.dp)
        when (media.size) {
            // A single item keeps its own shape, within the limits set by ratio.
            1 -> MediaCell(media[0], cellModifier.fillMaxWidth().aspectRatio(media[0].ratio()), onTap)
            // Two items share the width as equal squares.
            2 -> Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                media.forEach { MediaCell(it, cellModifier.weight(1f).aspectRatio(1f), onTap) }
            }
            else -> Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // At most four items are drawn, two per row: five items give rows [0,1] and [2,3].
                media.take(GRID_CELLS).chunked(2).forEachIndexed { row, pair ->
                    Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                        pair.forEachIndexed { column, item ->
                            val hidden = media.size - GRID_CELLS
                            Box(Modifier.weight(1f).aspectRatio(1f)) {
                                MediaCell(item, cellModifier.fillMaxSize(), onTap)
                                if (hidden > 0 && row * 2 + column == GRID_CELLS - 1) {
                                    Box(
                                        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
                                        contentAlignment = Alignment.Center,
                                    ) { Text("+$hidden", color = Color.White) }
                                }
                            }
                        }
                        // A row with one item gets an empty half, so the item keeps half the
                        // width.
                        if (pair.size == 1) Box(Modifier.weight(1f))
                    }
                }
            }
        }
        // The overlay covers the whole grid and takes the first tap, uncovering every cell at
        // once.
        if (!revealed) {
            Box(
                Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.4f)).clickable { revealed = true },
                contentAlignment = Alignment.Center,
            ) { Text(stringResource(R.string.feed_sensitive_media_reveal), color = Color.White) }
        }
    }
}

/**
 * Number of cells in the grid layout.
 */
private const val GRID_CELLS = 4

/** Width over height from the media's own size, kept between a tall portrait and a wide banner. */
private fun FeedMedia.ratio(): Float {
    // Width and height come from aspectRatio when it is set, else from the media's own size.
    val w = aspectRatio?.width ?: width
    val h = aspectRatio?.height ?: height
    // A missing or non-positive side gives a square.
    if (w == null || h == null || w <= 0 || h <= 0) return 1f
    // 1920x1080 gives 1.78, which stays; 1080x1920 gives 0.56, which is raised to 0.8.
    return (w.toFloat() / h).coerceIn(0.8f, 1.91f)
}

/**
 * One media tile on a dark background that shows while the picture loads. A video shows its
 * thumbnail and an image its small version, each falling back to the full url, cropped to fill the
 * tile; videos also get a play badge.
 */
@Composable
private fun MediaCell(item: FeedMedia, modifier: Modifier, onTap: (FeedMedia) -> Unit) {
    Box(modifier.background(Color.DarkGray).clickable { onTap(item) }, contentAlignment = Alignment.Center) {
        AsyncImage(
            model = if (item.type == "video") item.thumbnailUrl ?: item.url else item.smallUrl ?: item.url,
            contentDescription = item.altText,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        if (item.type == "video") FeedVideoPlayBadge()
    }
}
