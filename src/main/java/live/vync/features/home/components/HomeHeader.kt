package live.vync.features.home.components

import androidx.compose.foundation.gestures.awaitFirstDown

// Waits for a press and then consumes events until every pointer is released
suspend fun androidx.compose.ui.input.pointer.AwaitPointerEventScope.blockTouchesBelow() {
    // Accepting an already consumed down still starts the block when another handler took the
    // press.
    awaitFirstDown(requireUnconsumed = false)

    // Runs until an event arrives in which no pointer is pressed.
    do {
        val event = awaitPointerEvent()
        event.changes.forEach { it.consume() }
    } while (event.changes.any { it.pressed })
}
