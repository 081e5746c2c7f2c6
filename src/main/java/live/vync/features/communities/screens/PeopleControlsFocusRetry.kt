/*
 * Requests focus on a FocusRequester after a frame and retries when the request throws. If every
 * attempt fails it reports the failure, and in either case it then calls onDone once.
 */
package live.vync.features.communities.screens

import timber.log.Timber
import reporting.ErrorReporter
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun requestFocusWithRetry(
    enabled: Boolean,
    onDone: () -> Unit,
    requester: FocusRequester,
) {
    // When disabled, no focus attempt is made and onDone is not called.
    if (!enabled) {
        return
    }
    var success = false
    // Up to three attempts, each after the next frame; later attempts wait 32 ms first.
    for (attempt in 0 until 3) {
        if (attempt > 0) {
            delay(32L)
        }
        withFrameNanos { }
        // runCatching turns a thrown exception into a failed attempt instead of a crash.
        if (runCatching { requester.requestFocus() }.isSuccess) {
            success = true
            break
        }
    }
    if (!success) {
        Timber.tag("CommunityPeople")
        ErrorReporter.report()
    }
    onDone()
}
