/*
 * Plays a heart pop animation over its parent: a white 96dp heart with an 88dp heart tinted on
 * top, so a white rim shows around it. Two Animatables hold scale and alpha, a LaunchedEffect
 * keyed on trigger restarts them, and both images read them through one shared graphicsLayer
 * block.
 */
package live.vync.features.home.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppColors

/** Heart overlay that bursts each time [trigger] changes to a non-zero value; hidden while it is zero. */
@Composable
fun HeartBurst(trigger: Int, modifier: Modifier = Modifier) {
    val scale = remember { Animatable(0f) }
    val alpha = remember { Animatable(0f) }
    // Keyed on trigger, so a new value cancels the running burst and starts over; the same value
    // again does not replay.
    LaunchedEffect(trigger) {
        if (trigger != 0) {
            // Resetting first makes an interrupted burst restart at 0.4 scale and invisible.
            scale.snapTo(0.4f); alpha.snapTo(0f)
            launch { scale.animateTo(1f, tween(800)) }
            // Fades in over 150ms, waits 150ms, then fades out over 500ms, ending at 800ms just as
            // the scale reaches 1.
            launch { alpha.animateTo(1f, tween(150)); alpha.animateTo(0f, tween(500, 150)) }
        } else { alpha.snapTo(0f); scale.snapTo(0f) }
    }
    // Both hearts share the same layer transform.
    val heartLayer: GraphicsLayerScope.() -> Unit = {
        scaleX = scale.value
        scaleY = scale.value
        this.alpha = alpha.value
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(painter = painterResource(R.drawable.ic_heart_fill), contentDescription = null,
            modifier = Modifier
                .size(96.dp)
                .graphicsLayer(heartLayer),
            colorFilter = ColorFilter.tint(Color.White))
        // Drawn second so it covers the white heart; being 8dp smaller leaves a 4dp white edge on
        // each side.
        Image(painter = painterResource(R.drawable.ic_heart_fill), contentDescription = null,
            modifier = Modifier
                .size(88.dp)
                .graphicsLayer(heartLayer),
            colorFilter = ColorFilter.tint(AppColors.ErrorContainer))
    }
}
