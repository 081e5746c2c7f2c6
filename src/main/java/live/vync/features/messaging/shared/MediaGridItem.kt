/*
 * Renders one square tile of a lazy grid of attachments: the attachment at the given index of the
 * list held at construction is shown as a cropped image and passed back to the click callback when
 * tapped. Video entries, as judged by MediaTypes, get a centered play badge drawn over the image.
 */
package live.vync.features.messaging.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R
import modifiers.roundedCorners

/**
 * Holds the list and callback so a grid can call the instance once per index; an index outside
 * items fails at the list lookup.
 */
internal class MediaGridItem(
  private val items: List<Attachment>,
  private val onItemClick: (Attachment) -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyGridItemScope, index: Int) {
    val attachment = items[index]
    val entry = attachment.entry
    // aspectRatio(1f) makes the height equal to the cell width, so every tile is square; the
    // surface-variant background shows behind the image while it loads or if it fails.
    Box(
      modifier =
        Modifier
          .aspectRatio(1f)
          .roundedCorners(8)
          .background(MaterialTheme.colorScheme.surfaceVariant)
          .clickable { onItemClick(attachment) },
      contentAlignment = Alignment.TopStart,
    ) {
      // Uses thumbnailUrl when it is non-null and falls back to url otherwise, requesting a 360 by
      // 360 pixel image that Crop then scales to fill the square.
      AsyncImage(
        model =
          ImageRequest
            .Builder(LocalContext.current)
            .data(entry.thumbnailUrl ?: entry.url)
            .size(360, 360)
            .build(),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
      )
      // Play badge over video entries
      if (MediaTypes.isVideo(entry)) {
        // A 32dp circle of half-transparent black behind an 18dp white-tinted play icon keeps the
        // badge readable on any thumbnail.
        Box(
          modifier =
            Modifier
              .align(Alignment.Center)
              .size(32.dp)
              .clip(CircleShape)
              .background(Color.Black.copy(alpha = 0.5f)),
          contentAlignment = Alignment.Center,
        ) {
          Image(
            painter = painterResource(id = R.drawable.ic_play),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            colorFilter = ColorFilter.tint(Color.White),
          )
        }
      }
    }
  }
}
