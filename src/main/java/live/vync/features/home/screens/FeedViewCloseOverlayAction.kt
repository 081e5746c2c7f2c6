/*
 * Resets the feed overlay state through resetState each time this callback is invoked.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

internal class FeedViewCloseOverlayAction(
    val overlayState: MutableState<FeedOverlay>
) : () -> Unit {
    override fun invoke() {
        resetState(overlayState)
    }
}
