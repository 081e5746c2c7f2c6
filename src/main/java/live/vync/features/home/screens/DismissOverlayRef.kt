/*
 * Callback that hides the home overlay by storing HomeOverlayHidden in the shared state.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

class DismissOverlayRef(val overlayState: MutableState<Any>) : () -> Unit {
    override fun invoke() { overlayState.value = HomeOverlayHidden }
}
