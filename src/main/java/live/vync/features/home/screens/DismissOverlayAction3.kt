/*
 * A no-argument callback that hides the overlay by writing FeedOverlayHidden into the shared state
 * it was given.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

class DismissOverlayAction3(
    val state: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        state.value = FeedOverlayHidden
    }
}
