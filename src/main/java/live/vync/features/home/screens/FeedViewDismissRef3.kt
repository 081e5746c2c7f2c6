package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

/** Captures the [MutableState] so the dismiss action can reset the overlay state. */
class FeedViewDismissRef3(
    val overlayState: MutableState<FeedOverlayState?>,
) : () -> Unit {
    /**
     * Resets to FeedOverlayHidden rather than clearing the state to null.
     */
    override fun invoke() {
        overlayState.value = FeedOverlayHidden
    }
}
