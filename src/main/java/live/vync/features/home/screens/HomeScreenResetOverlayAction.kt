/*
 * Hides the home screen overlay by setting its state to HomeOverlayHidden on every invoke.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

internal class HomeScreenResetOverlayAction(
    val overlayState: MutableState<HomeScreenOverlay>
) : () -> Unit {
    override fun invoke() {
        overlayState.value = HomeOverlayHidden
    }
}
