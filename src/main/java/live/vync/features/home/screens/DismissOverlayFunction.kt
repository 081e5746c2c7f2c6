/*
 * Callable that sets overlayState to NoOverlay each time it runs.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

class DismissOverlayFunction(private val overlayState: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        overlayState.value = NoOverlay
    }
}
