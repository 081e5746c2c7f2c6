package live.vync.core.theme

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.media.beauty.MappingCollector
import live.vync.core.storage.PrefValueFlow

/**
 * Collects [delegate] through a [MappingCollector]. Kinds 0 and 1 select mappings 4 and 5;
 * any other kind selects mapping 6.
 */
class PreferenceFlowMapper<T>(
    val delegate: PrefValueFlow,
    val kind: Int,
) : Flow<T> {
    /**
     * The mapping is chosen from kind on every collect, so any kind other than 0 or 1, including
     * negatives, uses mapping 6.
     */
    override suspend fun collect(collector: FlowCollector<T>) = delegate.collect(
        @Suppress("UNCHECKED_CAST")
        MappingCollector(
            collector as FlowCollector<Any?>,
            when (kind) {
                0 -> 4
                1 -> 5
                else -> 6
            }
        )
    )
}
