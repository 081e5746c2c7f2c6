package live.vync.features.livestream.components.molecules

import androidx.compose.ui.focus.FocusRequester

/**
 * Wait for a frame before requesting focus.
 */
private suspend fun requestChatFocus(focusRequester: FocusRequester) {
    // Waiting one frame lets the pending composition apply before focus is requested.
    androidx.compose.runtime.withFrameNanos { }
    focusRequester.requestFocus()
}
