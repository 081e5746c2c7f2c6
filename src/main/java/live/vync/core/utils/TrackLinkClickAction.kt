package live.vync.core.utils

import kotlinx.coroutines.CoroutineScope

// Holds the clicked link for the tracking coroutine; the coroutine itself completes without further work.
internal class TrackLinkClickAction(
    val url: String,
) {
    /**
     * As a CoroutineScope extension it is callable only within a scope.
     */
    suspend fun CoroutineScope.invoke() {
    }
}
