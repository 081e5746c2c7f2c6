package live.social

import live.vync.core.media.beauty.MappingCollector
import sh.m_2
import sh.n_2

/** Collects [upstream] through the operator collector selected by [index]. */
class FlowMapper(
    val upstream: m_2,
    val index: Int,
) : m_2 {
    override suspend fun collect(collector: n_2) {
        // Indexes 0 to 6 pick fixed collector codes, and any other index, negative included, falls
        // back to code 14. Only index 3 uses MappingCollector.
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
