/*
 * Holds two composable lambdas typed as AnimatedVisibility content, a playback-speed badge and a
 * pause indicator, that callers show over the video. Because they are properties of an object,
 * each lambda is created once and the same instance is reused on every recomposition. Neither
 * lambda reads its AnimatedVisibilityScope receiver. Sizes, colours and alphas are fixed here
 * rather than taken from parameters.
 */
package live.vync.features.video.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

internal object VideoFeedItemLambdas {
    /**
     * Offscreen compositing draws the box and its text into a separate layer first, then
     * composites that layer as a whole; the background is 60% black behind 16dp by 8dp padding.
     */
    val speedBadge: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = "\u25B6\u25B6 ${stringResource(R.string.clips_speed_2x)}",
                color = AppColors.White,
                style = AppTypography.currentTypography.bodyMedium.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
    }

    /**
     * A 64dp circle at 45% black holding a 32dp icon centred, which leaves a 16dp margin on every
     * side.
     */
    val pauseIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(Color.Black.copy(alpha = 0.45f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // With a null contentDescription, accessibility services treat the icon as decorative.
            Icon(
                painter = painterResource(R.drawable.ic_pause),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = Color.White.copy(alpha = 0.9f),
            )
        }
    }
}
