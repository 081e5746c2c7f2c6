/*
 * Draws a circular pull-to-refresh badge holding the kite logo, driven by the pull state's
 * distance fraction and the isRefreshing flag. While the user pulls, the fraction sets how far the
 * badge drops and how large it is. Once refreshing, an Animatable pops it to full size at a fixed
 * 80dp drop while an infinite transition spins it, and it shrinks away when refreshing ends.
 */
package live.vync.core.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import live.social.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VyncPullToRefreshIndicator(
    state: PullToRefreshState,
    isRefreshing: Boolean,
    modifier: Modifier = Modifier
) {
    // Pull progress as derived state, so only changes of the fraction are observed
    val progressState = remember { derivedStateOf { state.distanceFraction } }

    // Infinite rotation animation when refreshing
    val refreshRotation = key(isRefreshing) {
        // key(isRefreshing) discards the remembered transition whenever the flag flips, so every
        // refresh starts the spin at 0°; at 360° per 1000ms, 250ms in gives 90°.
        if (isRefreshing) {
            val infiniteTransition = rememberInfiniteTransition(label = "refresh_rotation")
            val animatedRotation = infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 1000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
                label = "rotation"
            )
            // Reading the value here recomposes this function on every animation frame while
            // refreshing.
            animatedRotation.value
        } else 0f
    }

    // Scale animation: pop in while refreshing, shrink back otherwise
    val scale = remember { Animatable(0f) }
    LaunchedEffect(isRefreshing) {
        if (isRefreshing) {
            // Starting from the current pull keeps the pop-in continuous: a badge released at 0.7
            // grows from 0.7 to 1 over 300ms, and an overscroll of 1.4 is clamped to 1, so nothing
            // animates.
            scale.snapTo(progressState.currentProgress().coerceIn(0f, 1f))
            scale.animateTo(1f, animationSpec = tween(300))
        } else {
            // On first composition the scale is already 0, so this returns at once; after a
            // refresh the badge shrinks from 1 to 0 over 300ms, and a key change cancels any
            // running animation.
            scale.animateTo(0f, animationSpec = tween(300))
        }
    }

    // Bounded translation: indicator sits above list, eases down as user pulls
    val maxPull = 80f
    // While pulling, the drop is not clamped: a fraction of 0.5 gives 40dp and an overscroll of
    // 1.3 gives 104dp.
    val translationY = if (isRefreshing) {
        maxPull.dp
    } else {
        (progressState.currentProgress() * maxPull).dp
    }

    // Graphics layer lambda created once per key change, not per scroll frame
    val pullIndicatorGraphicsLayer: GraphicsLayerScope.() -> Unit =
        remember(translationY, isRefreshing, scale, refreshRotation) {
            {
                val progress = progressState.currentProgress()
                // toPx uses the layer's density, so 80dp becomes 160px at density 2.
                this.translationY = translationY.toPx()
                // The clamp to 0..1 keeps an overscroll from growing the badge past full size.
                // While refreshing or shrinking back, the Animatable drives the scale instead.
                val indicatorScale =
                    if (isRefreshing || scale.isRunning) scale.value else progress.coerceIn(0f, 1f)
                scaleX = indicatorScale
                scaleY = indicatorScale
                rotationZ = refreshRotation
            }
        }

    // graphicsLayer comes before shadow, clip and background, so the drop, scale and spin apply to
    // the whole circle, including its shadow.
    Box(
        modifier = modifier
            .size(48.dp)
            .graphicsLayer(pullIndicatorGraphicsLayer)
            .shadow(4.dp, CircleShape)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center
    ) {
        // At rest, with progress 0 and no refresh, the logo is left out, and the circle is already
        // at scale 0.
        if (isRefreshing || progressState.currentProgress() > 0f) {
            Image(
                painter = painterResource(R.drawable.logo_kite),
                contentDescription = null,
                modifier = Modifier.size(44.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Reads the state's value; inside the layer lambda the read happens in the layer phase, while
 * elsewhere it subscribes composition.
 */
private fun State<Float>.currentProgress(): Float = value
