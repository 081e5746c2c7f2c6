/*
 * Shows a pill-shaped banner announcing that the ticker item's person joined, then calls onClick
 * once the banner has finished showing. Three Animatables keyed to the item id hold slide, opacity
 * and avatar scale. One LaunchedEffect drives them in sequence: slide in while fading in, pulse
 * the avatar, hold, then slide away while fading out. The values are read inside graphicsLayer
 * blocks, so each frame only updates the layer. With reduced motion the banner appears in place,
 * holds for 1.5 seconds and disappears with no movement.
 */
package live.vync.features.livestream.ticker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppTheme
import live.vync.features.editor.cinema.rememberReduceMotion

val GradientStartColor = Color(0xFF6650E5)
/**
 * The end color is 35% opaque, so the gradient fades toward the banner's right edge.
 */
val GradientEndColor = Color(0xFF8769FB).copy(alpha = 0.35f)
val AvatarBackgroundColor = Color(0xFF4537B3)
/**
 * Full travel when the slide value is 1; converted to pixels below.
 */
val SlideDistance = 220.dp

@Composable
fun JoinFanfare(
    item: TickerItem?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null item renders nothing and starts no effect, since this returns before any state or
    // effect is created.
    val current = item ?: return
    val name = current.name
    val id = current.id
    val avatar = current.avatarUrl
    val reduceMotion = rememberReduceMotion()

    // Keying on id gives each new item fresh state, starting off-screen and transparent, instead
    // of carrying over the previous item's values.
    val slide = remember(id) { Animatable(-1f) }
    val opacity = remember(id) { Animatable(0f) }
    val avatarScale = remember(id) { Animatable(1f) }

    val density = LocalDensity.current
    val slideDistancePx = with(density) { SlideDistance.toPx() }

    // Changing the id or the motion setting cancels the running sequence and starts over, so
    // onClick runs only after a sequence finishes uninterrupted. Because onClick is not a key, the
    // sequence calls the lambda it captured when it started.
    LaunchedEffect(id, reduceMotion) {
        if (reduceMotion) {
            slide.snapTo(0f)
            opacity.snapTo(1f)
            delay(1500)
            opacity.snapTo(0f)
            onClick()
        } else {
            // These resets matter when reduceMotion turns off for the same id, leaving values from
            // the reduced-motion path.
            slide.snapTo(-1f)
            opacity.snapTo(0f)
            avatarScale.snapTo(1f)
            // Fade in while sliding into place
            coroutineScope {
                // Opacity reaches 1 after 210 ms, halfway through the 420 ms slide. The enclosing
                // coroutineScope waits for both before the pulse starts.
                launch { opacity.animateTo(1f, tween(210, easing = LinearEasing)) }
                slide.animateTo(0f, tween(420, easing = FastOutSlowInEasing))
            }
            // The pulse goes 1 → 1.14 → 1 over 480 ms. The full sequence is 420 + 480 + 1500 + 280
            // = 2680 ms.
            avatarScale.animateTo(1.14f, tween(220, easing = FastOutSlowInEasing))
            avatarScale.animateTo(1f, tween(260, easing = FastOutSlowInEasing))
            delay(1500)
            // Fade out while sliding away
            coroutineScope {
                launch { opacity.animateTo(0f, tween(280, easing = LinearEasing)) }
                // The exit stops at 0.35, i.e. 0.35 × 220 dp = 77 dp of travel, with the banner
                // already transparent.
                slide.animateTo(0.35f, tween(280, easing = FastOutSlowInEasing))
            }
            onClick()
        }
    }

    Row(
        modifier = modifier
            .graphicsLayer {
                // Negated: slide −1 puts the banner 220 dp to the right, 0 at its laid-out
                // position, and 0.35 at 77 dp to the left.
                translationX = -slide.value * slideDistancePx
                alpha = opacity.value
            }
            .clip(RoundedCornerShape(50))
            .background(
                brush = Brush.horizontalGradient(
                    listOf(GradientStartColor, GradientEndColor)
                )
            )
            .padding(start = 4.dp, end = 16.dp, top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(9.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .graphicsLayer {
                    scaleX = avatarScale.value
                    scaleY = avatarScale.value
                }
                .size(34.dp)
                .clip(CircleShape)
                .background(AvatarBackgroundColor)
                .border(1.5.dp, Color.White.copy(alpha = 0.9f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // With no usable URL, the first letter of the name is shown instead. An empty name
            // gives an empty circle.
            if (avatar.isNullOrBlank()) {
                Text(
                    text = name.take(1).uppercase(),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            } else {
                AsyncImage(
                    model = avatar,
                    contentDescription = null,
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // Kept to one ellipsized line, so a long name cannot grow the banner vertically.
        Text(
            text = stringResource(R.string.room_ticker_joined, name),
            color = Color.White,
            style = AppTheme.currentTypography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
