package live.vync.features.notifications.chat

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Returns null if the awaits are not all done within 4000 ms.
 */
suspend fun loadAvatarsWithTimeout(deferred: ArrayList<Pair<String, Deferred<*>>>) =
    withTimeoutOrNull(4000L) {
        awaitAvatars(deferred)
    }

/**
 * Blocks the calling thread until every avatar load is done or the 4000 ms limit passes.
 */
fun loadAvatarsBlocking(deferred: ArrayList<Pair<String, Deferred<*>>>) =
    runBlocking { loadAvatarsWithTimeout(deferred) }
