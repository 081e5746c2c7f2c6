package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

/**
 * Dismisses the home overlay by resetting the shared overlay state to
 * [HomeOverlayHidden].
 */
internal class DismissOverlayAction2(
    private val overlayState: MutableState<HomeScreenOverlay>,
) : Function0<Unit> {
    override fun invoke() {
        // This always writes the hidden state, so calling it while already hidden changes nothing.
        overlayState.value = HomeOverlayHidden
    }

}
