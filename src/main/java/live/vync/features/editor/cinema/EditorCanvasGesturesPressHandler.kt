package live.vync.features.editor.cinema

import androidx.compose.foundation.gestures.PressGestureScope

/**
 * Press handler: when the gesture set is enabled, waits for the press to be
 * released (or cancelled) and then calls [onPress].
 */
internal suspend fun PressGestureScope.awaitPressRelease(
    state: CanvasGestureSet,
    onPress: () -> Unit,
) {
    // When disabled, neither waits nor calls onPress for this press.
    if (!state.enabled) return

    // Wait for THIS finger's hold to be released
    tryAwaitRelease()
    // Fires even if the press was cancelled.
    onPress()
}
