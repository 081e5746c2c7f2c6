package live.vync.core.network

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import live.social.ForwardingCollector
import scope.ScopedCollectBlock

/**
 * Flow over [source]; [mode] selects how the source is collected.
 */
class FlowCollectorAdapter(
    private val source: Any?,
    private val mode: Int
) : Flow<Any?> {
    /**
     * Each mode casts the source to a different type, so a source that does not match its mode
     * fails with ClassCastException when the flow is collected.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            // Collects the flow wrapped by the state holder through a forwarding collector
            0 -> (source as kotlinx.coroutines.flow.StateFlow<*>).a.collect(ForwardingCollector(collector, 3))
            // Emits the source itself as the only value
            1 -> collector.emit(source)
            // Collects inside a child coroutine scope
            2 -> coroutineScope(ScopedCollectBlock(source as sh.u_2<*>, collector, null, 8))
            else -> (source as sh.y_2<*>).collect(ForwardingCollector(collector, 16))
        }
    }
}
