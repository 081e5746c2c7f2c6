/*
 * Suspends until each deferred avatar load completes, in list order.
 */
package live.vync.features.notifications.chat

import kotlinx.coroutines.Deferred

suspend fun awaitAvatars(deferred: ArrayList<Pair<String, Deferred<*>>>) {
    for ((_, d) in deferred) d.await()
}
