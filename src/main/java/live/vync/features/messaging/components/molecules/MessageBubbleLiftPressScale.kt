/*
 * Drives one press: the shrink starts on first down, and on release or cancellation it is stopped
 * and the restore is launched in scope.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun AwaitPointerEventScope.pressScaleGesture(
    scope: CoroutineScope,
    scale: Animatable<Float, AnimationVector1D>
) {
    awaitFirstDown(requireUnconsumed = false)
    val job = scope.launch { shrinkScale(scale) }
    waitForUpOrCancellation()
    // Cancelling here stops a tap shorter than the shrink's delay from shrinking the bubble after
    // release.
    job.cancel()
    scope.launch { restoreScale(scale) }
}
