/*
 * Function object that closes the home overlay by writing HomeOverlayHidden into the shared
 * overlay state.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

class DismissOverlayAction(
    private val overlayState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        overlayState.value = HomeOverlayHidden
    }
}
