/*
 * Hides the home overlay by writing HomeOverlayHidden into the shared MutableState, so its readers
 * recompose.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

internal class DismissOverlayHandler(
    private val overlayState: MutableState<HomeScreenOverlay>,
) : Function0<Unit> {
    override fun invoke() {
        overlayState.value = HomeOverlayHidden
    }

}
