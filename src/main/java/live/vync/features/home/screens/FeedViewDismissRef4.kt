package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

/** Captures the [MutableState] so the dismiss action can reset the overlay state. */
class FeedViewDismissRef4(
    val overlayState: MutableState<FeedOverlayState?>,
) : () -> Unit {
    /**
     * After this runs, the overlay state always reads FeedOverlayHidden, never null.
     */
    override fun invoke() {
        overlayState.value = FeedOverlayHidden
    }
}
