package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

/** Captures the [MutableState] so the dismiss action can reset the overlay state. */
class HashtagDismissRef2(
    val overlayState: MutableState<HashtagOverlayState?>,
) : () -> Unit {
    /**
     * Dismissing stores HashtagOverlayHidden, leaving the nullable state holding a real value.
     */
    override fun invoke() {
        overlayState.value = HashtagOverlayHidden
    }
}
