/*
 * Collects the preference value flow through one of six collector wrappers around the downstream
 * collector, chosen by mapIndex. Each call to collect starts a new collection of source. Any
 * mapIndex outside 0 to 4, negatives included, takes the last branch.
 */
package live.vync.core.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import live.social.IndexedFlowCollector
import live.vync.core.media.beauty.MappingCollector
import live.vync.core.storage.PrefValueFlow

class MappedFlow(
    val source: PrefValueFlow,
    val mapIndex: Int,
) : Flow<Any?> {

    // Each index forwards the source values through its own mapping collector.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Values reach collector only through the chosen wrapper. Indexes 0 to 2 use
        // IndexedFlowCollector and 3 onward use MappingCollector, each given its own fixed
        // integer.
        when (mapIndex) {
            0 -> source.collect(
                IndexedFlowCollector(collector, 2),
            )
            1 -> source.collect(
                IndexedFlowCollector(collector, 6),
            )
            2 -> source.collect(
                IndexedFlowCollector(collector, 15),
            )
            3 -> source.collect(
                MappingCollector(collector, 21),
            )
            4 -> source.collect(
                MappingCollector(collector, 22),
            )
            else -> source.collect(
                MappingCollector(collector, 23),
            )
        }
    }
}
