/*
 * Waits 100 ms, then requests focus, dropping any exception the request throws.
 */
package live.vync.features.video.components

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.requestFocusDelayedReply(requester: FocusRequester) {
    delay(100L)
    try { requester.requestFocus() } catch (e: Exception) {}
}
