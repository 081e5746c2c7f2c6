/*
 * Wraps an upstream flow so that every collection routes the downstream collector through one of
 * eight wrapper collectors, picked by the index fixed at construction.
 */
package live.social

import live.vync.core.media.beauty.MappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [upstream] through the operator collector selected by [index]. */
class FlowMapper(
    val upstream: Flow,
    val index: Int,
) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        // Only index 3 uses MappingCollector; any index outside 0 to 6, negatives included, takes
        // the else branch, so index 9 behaves exactly like index 7.
        when (index) {
            0 -> upstream.collect(ForwardingCollector(collector, 0))
            1 -> upstream.collect(ForwardingCollector(collector, 4))
            2 -> upstream.collect(ForwardingCollector(collector, 5))
            3 -> upstream.collect(MappingCollector(collector, 1))
            4 -> upstream.collect(ForwardingCollector(collector, 7))
            5 -> upstream.collect(ForwardingCollector(collector, 12))
            6 -> upstream.collect(ForwardingCollector(collector, 13))
            else -> upstream.collect(ForwardingCollector(collector, 14))
        }
    }
}
