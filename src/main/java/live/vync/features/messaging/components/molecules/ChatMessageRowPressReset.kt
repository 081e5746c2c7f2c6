package live.vync.features.messaging.components.molecules

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun resetPressed(
    isAnimationRunning: Boolean,
    animationDurationMs: Int,
    messageBubbleAlpha: MutableState<Boolean>
) {
    if (!isAnimationRunning) {
        messageBubbleAlpha.value = true
    } else {
        // Hide first, then show again after a delay of 28 ms per unit of animationDurationMs.
        messageBubbleAlpha.value = false
        // Zero or negative skips the wait, so the bubble reappears at once; for example, 5 gives
        // 140 ms.
        if (animationDurationMs > 0) delay(animationDurationMs * 28L)
        messageBubbleAlpha.value = true
    }
}
