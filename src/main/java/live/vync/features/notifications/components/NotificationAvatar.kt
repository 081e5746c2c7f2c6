/*
 * Draws a notification's circular avatar at a fixed size, showing either the bundled placeholder
 * drawable or a remote image loaded with Coil. Both branches crop to fill the box and clip to a
 * circle, so the caller gets the same shape either way.
 */
package live.vync.features.notifications.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R

@Composable
fun NotificationAvatar(
    imageUrl: String?,
    showPlaceholder: Boolean,
    avatarSize: Dp = 50.dp,
    modifier: Modifier = Modifier,
) {
    val shape = CircleShape

    Box(
        modifier = modifier.size(avatarSize),
        contentAlignment = Alignment.TopStart
    ) {
        // A null or empty URL is handled like an explicit placeholder request, so no image request
        // is made in either case.
        if (showPlaceholder || imageUrl.isNullOrEmpty()) {
            Image(
                painter = painterResource(R.drawable.il_avatar_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape),
                contentScale = ContentScale.Crop,
            )
        } else {
            // The same placeholder drawable appears while the image loads and if loading fails,
            // and crossfade blends it into the loaded image.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(true)
                    .placeholder(R.drawable.il_avatar_placeholder)
                    .error(R.drawable.il_avatar_placeholder)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
