package live.vync.features.editor.utils

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Throws if the calling coroutine has been cancelled.
 */
internal suspend inline fun checkActive() {
    // Returns normally when the context has no Job.
    currentCoroutineContext().ensureActive()
}
