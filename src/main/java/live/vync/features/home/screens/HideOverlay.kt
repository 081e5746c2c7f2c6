/*
 * Callback that hands the overlay state to resetToDefault each time it runs.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

class HideOverlay(val overlayState: MutableState<Any>) : () -> Unit {
    override fun invoke() { resetToDefault(overlayState) }
}
