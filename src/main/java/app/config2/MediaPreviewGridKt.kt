/*
 * Lays out the attached files as square tiles in rows of three and keeps no state of its own. Each
 * tile shows the file's uri through Coil, a play mark when the file is a video, and a remove
 * button in its top-right corner. Taps are only passed to the two callbacks, so the caller owns
 * the list and must drop a removed file from it before the grid changes.
 */
@file:JvmName("MediaPreviewGridKt")

package app.config2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType

/**
 * The media attached to a post in the composer, three to a row: each tile shows the picture (a
 * play mark on videos), opens it on tap ([onMediaClick]) and has a remove button ([onMediaRemove]).
 */
@Composable
fun MediaPreviewGrid(
    mediaFiles: List<MediaFile>,
    onMediaRemove: (MediaFile) -> Unit,
    onMediaClick: (MediaFile) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Rows are 8 dp apart, the same gap the tiles keep inside a row, so the grid spacing is even
    // both ways.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // chunked(3) groups the list by position, so seven files give rows of 3, 3 and 1. An empty
        // list gives no rows and an empty Column.
        mediaFiles.chunked(3).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Every tile has weight 1f and aspect ratio 1f, so each one takes a third of the
                // row width less the two 8 dp gaps, and its height matches that width.
                row.forEach { media ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(12.dp))
                            .background(MaterialTheme.colorScheme.surfaceVariant)
                            .clickable { onMediaClick(media) }
                    ) {
                        // Crop fills the whole square and cuts off the edges of non-square
                        // pictures. displayName becomes the tile's accessibility text.
                        AsyncImage(
                            model = media.uri,
                            contentDescription = media.displayName,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize(),
                        )
                        // Only MediaType.VIDEO gets the mark; every other type shows the picture
                        // alone. The mark is declared after the image, so it draws on top of it.
                        if (media.type == MediaType.VIDEO) {
                            // The description is null because the tile's image already carries the
                            // displayName text.
                            Icon(
                                Icons.Default.PlayArrow,
                                contentDescription = null,
                                tint = Color.White,
                                modifier = Modifier.align(Alignment.Center).size(32.dp),
                            )
                        }
                        // This button is declared last, so it draws above the image and the play
                        // mark. Its own clickable takes the tap, so pressing it calls
                        // onMediaRemove and not the tile's onMediaClick.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(4.dp)
                                .size(24.dp)
                                .clip(CircleShape)
                                .background(Color.Black.copy(alpha = 0.6f))
                                .clickable { onMediaRemove(media) },
                            contentAlignment = Alignment.Center,
                        ) {
                            // A 16 dp icon in the 24 dp circle leaves a 4 dp margin on each side.
                            Icon(Icons.Default.Close, contentDescription = null, tint = Color.White, modifier = Modifier.size(16.dp))
                        }
                    }
                }
                // Short last rows keep the tiles the same size as the full ones.
                repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
