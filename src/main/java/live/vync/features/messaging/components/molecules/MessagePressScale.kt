package live.vync.features.messaging.components.molecules

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

/** Shrinks a bubble while a finger holds it and springs it back on release, when it can be long-pressed. */
@Composable
fun Modifier.messagePressScale(enabled: Boolean): Modifier {
    if (!enabled) return this
    val scale = remember { Animatable(1f) }
    val scope = rememberCoroutineScope()
    return this
        .pointerInput(scale) { awaitEachGesture { pressScaleGesture(scope, scale) } }
        .graphicsLayer {
            scaleX = scale.value
            scaleY = scale.value
        }
}
