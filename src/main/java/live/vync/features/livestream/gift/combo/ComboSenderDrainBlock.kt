/*
 * Suspends until the given deferred completes, rethrowing any failure it ended with.
 */
package live.vync.features.livestream.gift.combo

import kotlinx.coroutines.Deferred

suspend fun comboSenderDrainBlock(deferred: Deferred<*>) { deferred.await() }
