/*
 * Draws the two kinds of square cell in the media picker grid: a camera tile and a tile for one
 * photo or video. Both get their height from aspectRatio(1f), so the grid's column width sets
 * their size. The media tile layers a cropped thumbnail, a duration badge for videos, and a round
 * selection badge in its top corner. Neither cell keeps any state. Clicks are passed out, and the
 * caller supplies the selection order through selectionIndex.
 */
package live.vync.features.home.components.mediapicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.core.theme.AppTypography

/** The picker grid's first cell: takes a photo or a video with the camera. */
@Composable
fun CameraCard(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Clipping comes before the background and the clickable, so the fill and the touch ripple
    // both keep the 8dp rounded corners.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_camera),
            contentDescription = stringResource(R.string.media_take_photo),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.size(32.dp),
        )
    }
}

/**
 * One photo or video of the picker grid. [selectionIndex] is the item's place in the selection
 * (0-based), or -1 when it is not selected; a selected item shows its number.
 */
@Composable
fun MediaGridItem(media: MediaFile, selectionIndex: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Any negative index counts as unselected, not only -1.
    val selected = selectionIndex >= 0
    val primary = MaterialTheme.colorScheme.primary
    // The 2dp primary border is added only when the item is selected, with the same rounded shape
    // as the clip, so it follows the corners. An unselected item adds an empty Modifier.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
            .then(if (selected) Modifier.border(2.dp, primary, RoundedCornerShape(8.dp)) else Modifier)
            .clickable(onClick = onClick),
    ) {
        // Crop fills the whole square, cutting off whatever does not fit the thumbnail's shape.
        AsyncImage(
            model = media.uri,
            contentDescription = media.displayName,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
        )
        // Only videos get the duration badge in the bottom corner.
        if (media.type == MediaType.VIDEO) {
            // duration is in milliseconds, and null counts as zero, giving "0:00". Integer
            // division drops the remainder: 125999 ms gives 125 s, shown as "2:05". Minutes do not
            // roll over into hours, so 3725 s shows as "62:05".
            val seconds = (media.duration ?: 0L) / 1000
            Text(
                text = "%d:%02d".format(seconds / 60, seconds % 60),
                color = Color.White,
                style = AppTypography.labelSmall,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(4.dp)
                    .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp),
            )
        }
        // The 22dp badge always has a white ring. It is filled with primary when the item is
        // selected, and with translucent black otherwise.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(6.dp)
                .size(22.dp)
                .clip(CircleShape)
                .background(if (selected) primary else Color.Black.copy(alpha = 0.3f))
                .border(1.5.dp, Color.White, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            if (selected) {
                // The number shown is 1-based, so selectionIndex 0 shows "1".
                Text(text = "${selectionIndex + 1}", color = MaterialTheme.colorScheme.onPrimary, style = AppTypography.labelSmall)
            }
        }
    }
}
