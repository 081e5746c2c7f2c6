package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [upstream] and maps each emission through a [MappingCollector]:
 * k == 0 selects the active conversation's queued messages, any other k its progress map.
 */
class MappingFlow(upstream: kotlinx.coroutines.flow.StateFlow<*>, private val viewModel: ChatViewModel, val k: Int) :
    Flow<Any?> {
    private val source: Flow<*> = upstream

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val upstream = source
        // Any nonzero k becomes 1, so the string-matching branch is never reached from here.
        val target = MappingCollector(if (k == 0) 0 else 1, collector, viewModel)
        // Each collect builds its own MappingCollector around the caller's collector.
        upstream.collect(target)
        return
    }
}
