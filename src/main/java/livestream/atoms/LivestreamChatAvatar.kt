/*
 * Draws a circular chat avatar that shows a remote image when a URL is given, and otherwise one
 * capital letter of the name on the secondary theme color. The image loader's loading and error
 * slots reuse the same letter, so the circle shows the initial while the image loads or if it
 * fails.
 */
package livestream.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

/**
 * Uses only the first character of name, so "alex" shows "A"; an empty name gives empty text,
 * leaving just the colored circle.
 */
@Composable
private fun ChatAvatarInitial(name: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = name.take(1).uppercase(),
            color = Color.White,
            style = AppTypography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

@Composable
fun LivestreamChatAvatar(
    avatarUrl: String?,
    name: String,
    modifier: Modifier = Modifier,
    size: Dp = 32.dp,
) {
    // Clipping before the background keeps the fill inside a circle of the given size, 32 dp by
    // default.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(AppColors.Secondary),
        contentAlignment = Alignment.Center,
    ) {
        // isNullOrEmpty treats null and "" alike, so neither starts an image request.
        if (!avatarUrl.isNullOrEmpty()) {
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(avatarUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = name,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                loading = {
                    ChatAvatarInitial(name)
                },
                error = {
                    ChatAvatarInitial(name)
                },
            )
        } else {
            ChatAvatarInitial(name)
        }
    }
}
