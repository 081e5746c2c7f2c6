/*
 * Sets the feed overlay state to FeedOverlayHidden each time this no-argument callback runs.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

internal class FeedViewResetOverlayAltAction(
    val overlayState: MutableState<FeedOverlay>
) : () -> Unit {
    override fun invoke() {
        overlayState.value = FeedOverlayHidden
    }
}
