package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

/** Captures the [MutableState] so the dismiss action can reset the overlay state. */
class HashtagDismissRef1(
    val overlayState: MutableState<HashtagOverlayState?>,
) : () -> Unit {
    /**
     * Writes HashtagOverlayHidden, not null, so a dismissed overlay keeps a non-null state.
     */
    override fun invoke() {
        overlayState.value = HashtagOverlayHidden
    }
}
