/*
 * Flow that collects upstream again on each collection and forwards its values through a
 * MappingCollector whose code is chosen by methodType, or forwards them indexed.
 */
package live.vync.core.settings

import live.vync.core.media.beauty.MappingCollector
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceSettingsFlow(
    val upstream: Flow<Any?>,
    val methodType: Int,
) : Flow<Any?> {
    // Each variant wraps the downstream collector differently before collecting upstream
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any methodType outside 0 to 5, negatives included, takes the else branch.
        when (methodType) {
            0 -> upstream.collect(MappingCollector(collector, 2))
            1 -> upstream.collect(MappingCollector(collector, 7))
            2 -> upstream.collect(MappingCollector(collector, 17))
            3 -> upstream.collect(MappingCollector(collector, 18))
            4 -> upstream.collect(MappingCollector(collector, 19))
            5 -> {
                // Emits IndexedValue pairs numbered from zero for each collection.
                upstream.withIndex().collect(collector)
            }
            else -> upstream.collect(MappingCollector(collector, 25))
        }
    }
}
