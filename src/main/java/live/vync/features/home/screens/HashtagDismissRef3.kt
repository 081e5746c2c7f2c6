package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

/** Captures the [MutableState] so the dismiss action can reset the overlay state. */
class HashtagDismissRef3(
    val overlayState: MutableState<HashtagOverlayState?>,
) : () -> Unit {
    /**
     * Resets to HashtagOverlayHidden rather than clearing the state to null.
     */
    override fun invoke() {
        overlayState.value = HashtagOverlayHidden
    }
}
