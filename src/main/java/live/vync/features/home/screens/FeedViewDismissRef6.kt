package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

/** Captures the [MutableState] so the dismiss action can reset the overlay state. */
class FeedViewDismissRef6(
    val overlayState: MutableState<FeedOverlayState?>,
) : () -> Unit {
    /**
     * Delegates the reset to resetState instead of assigning FeedOverlayHidden directly.
     */
    override fun invoke() {
        resetState(overlayState)
    }
}
