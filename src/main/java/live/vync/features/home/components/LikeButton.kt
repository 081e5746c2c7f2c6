/*
 * Draws a heart icon whose art and tint follow the liked flag, and next to it a formatted like
 * count. Which element receives the taps depends on whether onLongPress is given. The icon's scale
 * runs through a private Modifier extension that restarts a suspend animation each time liked
 * changes. A remembered flag makes that animation skip its first run.
 */
package live.vync.features.home.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import formatting.CountFormatter
import live.social.R
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

/**
 * Heart toggle with an optional like count. When [onLongPress] is set, only the icon
 * handles click and long click, and the count becomes clickable on its own.
 */
@Composable
fun LikeButton(
    liked: Boolean,
    count: Int,
    onLike: () -> Unit,
    onLongPress: (() -> Unit)? = null,
    onShare: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Both branches enforce the 48 dp minimum height. Without onLongPress, the whole row, count
    // included, is one target: a click calls onLike and a long click calls onShare.
    Row(
        modifier = modifier.then(
            if (onLongPress != null) Modifier.heightIn(min = 48.dp)
            else Modifier
                .heightIn(min = 48.dp)
                .combinedClickable(
                    enabled = enabled,
                    onClick = onLike,
                    onLongClick = onShare,
                )
        ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onLongPress set, only the icon box handles onLike and onShare, which leaves the
        // count free for its own click.
        Box(
            modifier = if (onLongPress != null) Modifier.combinedClickable(
                enabled = enabled,
                onClick = onLike,
                onLongClick = onShare,
            ) else Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(
                    if (liked) R.drawable.ic_heart_fill else R.drawable.ic_heart
                ),
                contentDescription = if (liked) "Unlike" else "Like",
                modifier = Modifier.size(22.dp).bounceOnActivate(liked),
                colorFilter = ColorFilter.tint(
                    if (liked) AppColors.ErrorContainer
                    else ComposeHelpers.getOnSurfaceVariantColor(MaterialTheme)
                )
            )
        }

        // A count of zero hides the text. With onLongPress set, that also removes the only target
        // that calls onLongPress.
        if (count > 0) {
            Box(
                modifier = if (onLongPress != null) Modifier.clickable(
                    enabled = enabled,
                    onClick = onLongPress,
                ) else Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = CountFormatter.formatCount(count),
                    color = if (liked) AppColors.ErrorContainer
                    else ComposeHelpers.getOnSurfaceVariantColor(MaterialTheme),
                    style = AppTypography.currentTypography().bodySmall.copy(fontWeight = FontWeight.Medium)
                )
            }
        }
    }
}

/** Scales the content with a bounce animation keyed on [liked]. */
private fun Modifier.bounceOnActivate(liked: Boolean): Modifier = composed {
    // The scale and the skip flag are remembered per composed instance, so they survive
    // recomposition and are reset only when the modifier leaves the composition.
    val scale = remember { Animatable(1f) }
    // Starts true so that the effect's first run, on first composition, consumes it and leaves an
    // initially liked heart unanimated.
    val wasLiked = remember { mutableStateOf(true) }
    // Keyed on liked, so toggling cancels any bounce still in progress and starts a new run from
    // the current scale.
    LaunchedEffect(liked) {
        bounceOnActivate(
            active = liked,
            scale = scale,
            pressed = wasLiked,
        )
    }
    // Reading scale.value inside the layer block applies each animation frame at the layer stage
    // instead of through the modifier chain.
    this.graphicsLayer {
        scaleX = scale.value
        scaleY = scale.value
    }
}

private suspend fun bounceOnActivate(
    active: Boolean,
    scale: Animatable<Float, AnimationVector1D>,
    pressed: androidx.compose.runtime.MutableState<Boolean>,
) {
    // One-shot skip: it clears the flag, so every later change of liked reaches the checks below.
    if (pressed.value) {
        pressed.value = false
        return
    }
    // Unliking snaps straight back to full size. This also undoes a bounce that was cancelled
    // partway.
    if (!active) {
        scale.snapTo(1f)
        return
    }
    // Liking plays three springs in sequence, shrinking to 0.8, overshooting to 1.2 with a softer,
    // bouncier spring, then settling at 1. Each animateTo suspends until its spring settles.
    scale.animateTo(
        0.8f,
        spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
    )
    scale.animateTo(
        1.2f,
        spring(dampingRatio = Spring.DampingRatioHighBouncy, stiffness = Spring.StiffnessLow),
    )
    scale.animateTo(
        1f,
        spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
    )
}
