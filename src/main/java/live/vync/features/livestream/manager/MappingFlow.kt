package live.vync.features.livestream.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** Re-emits the states of [upstream] mapped by a [MappingCollector] of the given [kind]. */
class MappingFlow(
        upstream: MutableStateFlow<MiniPlayerState>,
        val kind: Int,
    ) : Flow<Any?> {
        /**
         * This is a read-only view of a state flow. Collection never completes on its own and runs
         * until cancelled.
         */
        val upstream: Flow<MiniPlayerState> = upstream

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(MappingCollector(collector, kind))
        }
    }
