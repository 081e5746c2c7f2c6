package live.vync.features.editor.cinema

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * Tap handler: waits for a first finger down, then for every pointer to lift,
 * and then calls [onTapComplete].
 */
internal suspend fun AwaitPointerEventScope.awaitTapRelease(
    onTapComplete: () -> Unit,
) {
    // Wait for first finger down
    awaitFirstDown(requireUnconsumed = false)

    // Wait for ALL touches to lift
    do {
        // The down is accepted even if already consumed. Looping until no change is pressed makes
        // a multi-finger touch count as one tap.
        val event = awaitPointerEvent()
    } while (event.changes.any { it.pressed })

    // All fingers up → fire the tap
    onTapComplete()
}
