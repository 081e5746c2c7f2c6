package live.vync.features.cylara.game.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// Waits for a press, then keeps reading events until no pointer is pressed.
internal suspend fun AwaitPointerEventScope.awaitGameTouchShield() {
    // Presses that children have already consumed still start the shield.
    awaitFirstDown(requireUnconsumed = false)
    // Returns once the last pointer lifts. Events are read but never consumed.
    do {
        val event = awaitPointerEvent()
    } while (event.changes.any { it.pressed })
}
