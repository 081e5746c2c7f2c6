/*
 * Adapts a MutableStateFlow into a plain Flow: collecting it collects the source and hands each
 * value to a MappingCollector built from the downstream collector and an integer code chosen by
 * kind.
 */
package live.vync.features.communities.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import live.vync.core.media.beauty.MappingCollector

class CreateCommunityFlow(
    private val source: MutableStateFlow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each kind selects the projection MappingCollector applies to every emitted state.
        when (kind) {
            // Kinds 0 through 8 map to code kind + 8, so kind 3 gives 11; any other kind,
            // negatives included, falls through to 20.
            0 -> source.collect(MappingCollector(collector, 8))
            1 -> source.collect(MappingCollector(collector, 9))
            2 -> source.collect(MappingCollector(collector, 10))
            3 -> source.collect(MappingCollector(collector, 11))
            4 -> source.collect(MappingCollector(collector, 12))
            5 -> source.collect(MappingCollector(collector, 13))
            6 -> source.collect(MappingCollector(collector, 14))
            7 -> source.collect(MappingCollector(collector, 15))
            8 -> source.collect(MappingCollector(collector, 16))
            else -> source.collect(MappingCollector(collector, 20))
        }
    }
}
