package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

/** Captures the [MutableState] so the dismiss action can reset the overlay state. */
class FeedViewDismissRef1(
    val overlayState: MutableState<FeedOverlayState?>,
) : () -> Unit {
    /**
     * Writes FeedOverlayHidden, not null, so a dismissed overlay keeps a non-null state.
     */
    override fun invoke() {
        overlayState.value = FeedOverlayHidden
    }
}
