/*
 * Runs one press-and-drag on the mic. After the first down it reports the press, mirrors the drag
 * offset into the float states, and ends by cancel, lock or release.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

private suspend fun AwaitPointerEventScope.detectMicGesture(
    cancelDp: Float,
    lockDp: Float,
    recordingUiState: State<VoiceRecordingUiState>,
    onPressStart: State<() -> Unit>,
    onCancel: State<() -> Unit>,
    onLock: State<() -> Unit>,
    dragOffsetX: MutableFloatState,
    dragOffsetY: MutableFloatState,
    onRelease: State<() -> Unit>,
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    // Ignored while already recording, so no second session starts.
    if (recordingUiState.value.isRecording) return
    onPressStart.value.invoke()
    dragOffsetX.floatValue = 0f
    dragOffsetY.floatValue = 0f
    var canceled = false
    var locked = false
    var active = true
    while (active) {
        val event = awaitPointerEvent()
        // Only the first finger's changes count; others are skipped.
        val change = event.changes.firstOrNull { it.id == down.id } ?: continue
        val dx = change.position.x - down.position.x
        val dy = change.position.y - down.position.y
        dragOffsetX.floatValue = dx
        dragOffsetY.floatValue = dy
        when {
            // Cancel wins over lock when both cross; e.g. cancelDp 100 and dx -120 cancels and
            // ends the loop.
            !locked && dx <= -cancelDp -> { onCancel.value.invoke(); active = false; canceled = true }
            !locked && dy <= -lockDp -> { onLock.value.invoke(); locked = true }
        }
        if (!change.pressed) active = false
        change.consume()
    }
    // Release fires only on a plain lift, because locking keeps looping until the finger lifts;
    // offsets reset either way.
    if (!canceled && !locked) onRelease.value.invoke()
    dragOffsetX.floatValue = 0f
    dragOffsetY.floatValue = 0f
}
