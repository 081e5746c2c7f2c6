/*
 * Dismisses the home screen overlay by passing its state to resetToDefault on each invoke.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

internal class HomeScreenDismissOverlayAction(
    val overlayState: MutableState<HomeScreenOverlay>
) : () -> Unit {
    override fun invoke() {
        resetToDefault(overlayState)
    }
}
