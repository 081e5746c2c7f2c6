/*
 * Hides the hashtag feed overlay by setting its state to HashtagOverlayHidden on every invoke.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState

internal class HashtagFeedResetOverlayAction(
    val overlayState: MutableState<HashtagOverlay>
) : () -> Unit {
    override fun invoke() {
        overlayState.value = HashtagOverlayHidden
    }
}
