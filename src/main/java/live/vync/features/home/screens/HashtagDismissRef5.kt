package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

/** Captures the [MutableState] so the dismiss action can reset the overlay state. */
class HashtagDismissRef5(
    val overlayState: MutableState<HashtagOverlayState?>,
) : () -> Unit {
    /**
     * Assigns HashtagOverlayHidden directly, so the dismissed state is never null.
     */
    override fun invoke() {
        overlayState.value = HashtagOverlayHidden
    }
}
