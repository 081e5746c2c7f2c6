/*
 * Runs Compose tap detection in a pointer-input scope and picks the tap response from kind: either
 * call a stored callback or set a stored Boolean state to false.
 */
package live.vync.features.cylara.watch

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * A pointer-input handler that reacts to each tap.
 */
private class TapGestureHandler(
    private val kind: Int,
    private val target: Any,
) : PointerInputEventHandler {
    @Suppress("UNCHECKED_CAST")
    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            // Kinds 0 to 3 all treat target as a no-argument callback; every other kind expects a
            // MutableState<Boolean>.
            0, 1, 2, 3 -> {
                val action = target as () -> Unit
                detectTapGestures(onTap = { action() })
            }
            else -> {
                val state = target as MutableState<Boolean>
                detectTapGestures(onTap = { state.value = false })
            }
        }
    }
}
