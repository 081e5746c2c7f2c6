/*
 * Runs the action after a fixed delay when an emitted count is above the threshold. For example,
 * with a threshold of 3, a count of 3 is ignored and a count of 4 waits the delay and then acts.
 */
package live.vync.features.livestream.manager

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ResyncRequestCollector(
    private val threshold: Int,
    private val delayMillis: Long,
    private val action: suspend () -> Unit
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        onResyncRequest((value as Number).toInt())
    }

    suspend fun onResyncRequest(it: Int) {
        if (it <= threshold) return
        // Wait before running the action.
        delay(delayMillis)
        action()
    }
}
