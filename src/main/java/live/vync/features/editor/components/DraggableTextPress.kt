/*
 * Calls onPress on the first down, even if it was already consumed, and then keeps awaiting
 * pointer events. Once every pointer has lifted, it calls onRelease.
 */
package live.vync.features.editor.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent

suspend fun AwaitPointerEventScope.awaitTextPress(
    onPress: () -> Unit,
    onRelease: () -> Unit,
) {
    awaitFirstDown(requireUnconsumed = false)
    onPress()

    var event: PointerEvent
    do {
        event = awaitPointerEvent()
    } while (event.changes.any { it.pressed })

    onRelease()
}
