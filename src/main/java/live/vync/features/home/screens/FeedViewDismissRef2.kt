package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

/** Captures the [MutableState] so the dismiss action can reset the overlay state. */
class FeedViewDismissRef2(
    val overlayState: MutableState<FeedOverlayState?>,
) : () -> Unit {
    /**
     * Dismissing stores FeedOverlayHidden, leaving the nullable state holding a real value.
     */
    override fun invoke() {
        overlayState.value = FeedOverlayHidden
    }
}
