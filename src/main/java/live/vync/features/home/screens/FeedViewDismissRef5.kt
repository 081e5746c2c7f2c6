package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

/** Captures the [MutableState] so the dismiss action can reset the overlay state. */
class FeedViewDismissRef5(
    val overlayState: MutableState<FeedOverlayState?>,
) : () -> Unit {
    /**
     * Assigns FeedOverlayHidden directly, so the dismissed state is never null.
     */
    override fun invoke() {
        overlayState.value = FeedOverlayHidden
    }
}
