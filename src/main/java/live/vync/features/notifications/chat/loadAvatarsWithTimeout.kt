package live.vync.features.notifications.chat

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Returns null if the awaits are not all done within 4000 ms.
 */
suspend fun loadAvatarsWithTimeout(deferred: ArrayList<Pair<String, Deferred<*>>>) =
    withTimeoutOrNull(4000L) {
        awaitAvatars(deferred)
    }
