/*
 * Paints a loading shimmer as a composed modifier: a three-stop diagonal grey gradient behind the
 * content. Dark greys are used when the theme background's luminance is under 0.5, and light greys
 * otherwise. An infinite transition moves a value linearly from 0 to 1000 over 1200 ms and then
 * restarts. Both gradient end points ride on that value, so the band slides from
 * (-1000,-1000)-(0,0) to (0,0)-(1000,1000) and jumps back.
 */
package live.vync.core.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

fun Modifier.shimmerEffect(): Modifier = composed {
    val shimmerColors = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) listOf(
        Color(0xFF2A2A2A),
        Color(0xFF3D3D3D),
        Color(0xFF2A2A2A),
    ) else listOf(
        Color(0xFFE0E0E0),
        Color(0xFFF5F5F5),
        Color(0xFFE0E0E0),
    )
    
    val transition = rememberInfiniteTransition(label = "shimmer")
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )
    // start always trails end by 1000 px on each axis, so the gradient keeps a fixed length and
    // only its position moves. Beyond its ends the edge colours are clamped.
    this.background(
        brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(translateAnim.value - 1000f, translateAnim.value - 1000f),
            end = Offset(translateAnim.value, translateAnim.value)
        )
    )
}

/** The skeleton placeholders' form of [shimmerEffect]: [modifier] with the moving shimmer band drawn behind it. */
fun shimmerModifier(modifier: Modifier): Modifier = modifier.shimmerEffect()
