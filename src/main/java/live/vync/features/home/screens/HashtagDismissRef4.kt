package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

/** Captures the [MutableState] so the dismiss action can reset the overlay state. */
class HashtagDismissRef4(
    val overlayState: MutableState<HashtagOverlayState?>,
) : () -> Unit {
    /**
     * After this runs, the overlay state always reads HashtagOverlayHidden, never null.
     */
    override fun invoke() {
        overlayState.value = HashtagOverlayHidden
    }
}
