/*
 * Draws a circular, center-cropped avatar of the given size. A non-blank URL is loaded with a
 * crossfade, and the placeholder drawable is shown while it loads and if it fails. A null or blank
 * URL draws the placeholder directly and makes no request.
 */
package live.vync.core.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R

/**
 * UserAvatar component - User profile avatar with loading states
 * Displays user profile image with avatar placeholder while loading
 */
@Composable
fun UserAvatar(
    avatarUrl: String?,
    size: Dp,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    // Size and the circle clip are added after the caller's modifier, so both branches share them.
    val avatarModifier = modifier.size(size).clip(CircleShape)
    // isNotBlank also rejects URLs made only of whitespace.
    if (avatarUrl != null && avatarUrl.isNotBlank()) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(avatarUrl).crossfade(true).placeholder(R.drawable.il_avatar_placeholder)
                .error(R.drawable.il_avatar_placeholder).build(),
            contentDescription = contentDescription,
            modifier = avatarModifier,
            contentScale = ContentScale.Crop,
        )
    } else {
        // contentDescription is passed through here as well, so the placeholder is described the
        // same way as a loaded image.
        Image(
            painter = painterResource(R.drawable.il_avatar_placeholder),
            contentDescription = contentDescription,
            modifier = avatarModifier,
            contentScale = ContentScale.Crop,
        )
    }
}
