package live.vync.features.main.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-null values of the upstream flow.
class NonNullNavBackStackEntryFlow(private val upstream: Flow<p5.k_2?>) :
    Flow<p5.k_2?> {
    override suspend fun collect(collector: FlowCollector<p5.k_2?>) {
        upstream.collect { value: p5.k_2? ->
            if (value != null) {
                // The type stays nullable, but null is never emitted downstream.
                collector.emit(value)
            }
        }
    }
}
