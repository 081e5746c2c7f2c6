/*
 * Draws a circular chat avatar through VyncAvatar. The avatar slot shows the remote image when a
 * URL is given and a bundled placeholder drawable otherwise. When requested, it overlays an online
 * dot. The outer Box stacks the dot over the avatar from the top-left corner, so the dot is placed
 * by offset rather than by alignment. When pulse is set, an infinite transition animates a second
 * dot that grows and fades behind the solid one. The JvmName annotation fixes the generated Java
 * class name.
 */
@file:JvmName("MessageAvatarKt")

package live.vync.features.messaging.components.atoms

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.ui.components.VyncAvatar

/**
 * size is in dp and drives both the avatar size and the dot offset. userId and imageUrl fall back
 * to empty strings when passed to VyncAvatar, while name, possibly null, becomes the content
 * description.
 */
@Composable
fun MessageAvatar(
    imageUrl: String?,
    name: String?,
    size: Int = 48,
    isOnline: Boolean = false,
    showOnlineDot: Boolean = false,
    pulse: Boolean = false,           // animated ripple on the dot
    userId: String? = null,
) {
    Box(contentAlignment = Alignment.TopStart) {
        // Everything inside the content lambda is sized to the avatarSize value VyncAvatar hands
        // it, not directly to size.
        VyncAvatar(userId.orEmpty(), imageUrl.orEmpty(), size.dp, contentDescription = name) { avatarSize ->
            Box(modifier = Modifier.size(avatarSize), contentAlignment = Alignment.Center) {
                // isNullOrEmpty sends both a null and an empty URL to the local placeholder, so
                // AsyncImage is only given a non-blank model.
                if (!imageUrl.isNullOrEmpty()) {
                    // The surface-variant colour shows while the image loads. A failed load falls
                    // back to the same placeholder drawable as the no-URL branch. Crop plus the
                    // circle clip keeps the result a filled circle.
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = name,
                        modifier = Modifier
                            .size(avatarSize)
                            .clip(CircleShape),
                        placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
                        error = painterResource(id = R.drawable.il_avatar_placeholder),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.il_avatar_placeholder),
                        contentDescription = name,
                        modifier = Modifier
                            .size(avatarSize)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        // Online indicator dot - only show if showOnlineDot is true AND isOnline is true
        if (showOnlineDot && isOnline) {
            // Offsetting by size - 12 on both axes places the 12 dp dot in the avatar's
            // bottom-right corner; for example, size 48 gives an offset of 36 dp, so the dot spans
            // 36 to 48 dp. Sizes below 12 give a negative offset. The white circle forms a ring
            // around the 8 dp centre dot.
            Box(
                Modifier
                    .offset((size - 12).dp, (size - 12).dp)
                    .size(12.dp)
                    .background(AppColors.White, CircleShape)
            ) {
                // The transition exists only while pulse is true. Turning pulse off removes it
                // from composition and stops the animation.
                if (pulse) {
                    val transition = rememberInfiniteTransition("onlinePulse")
                    // Scale and alpha share one transition with the same 1600 ms tween and Restart
                    // mode, so they stay in step. Each cycle, the ring grows from 8 dp to about 19
                    // dp (8 × 2.4) while fading from 0.55 to 0, then snaps back.
                    val pulseScale by transition.animateFloat(
                        initialValue = 1f, targetValue = 2.4f,
                        animationSpec = infiniteRepeatable(
                            tween(
                                1600,
                                easing = FastOutSlowInEasing
                            ),
                            RepeatMode.Restart
                        ),
                        label = "pulseScale"
                    )
                    val pulseAlpha by transition.animateFloat(
                        initialValue = 0.55f, targetValue = 0f,
                        animationSpec = infiniteRepeatable(
                            tween(
                                1600,
                                easing = FastOutSlowInEasing
                            ),
                            RepeatMode.Restart
                        ),
                        label = "pulseAlpha"
                    )
                    // graphicsLayer scales around the centre without changing the layout size, so
                    // the parent keeps its 12 dp bounds. Because it is declared before the solid
                    // dot, this ring draws beneath it.
                    Box(
                        Modifier
                            .size(8.dp)
                            .align(Alignment.Center)
                            .graphicsLayer {
                                scaleX = pulseScale; scaleY = pulseScale
                                alpha = pulseAlpha
                            }
                            .clip(
                                CircleShape
                            )
                            .background(AppColors.OnSecondary),
                    )
                }
                // The solid 8 dp dot is drawn whether or not pulse is set, and leaves a 2 dp white
                // border inside the 12 dp circle.
                Box(
                    Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(AppColors.OnSecondary)
                        .align(Alignment.Center)
                )
            }
        }
    }
}
