package live.vync.features.editor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MappedFlow(
    val source: StateFlow<Any?>,
    val mode: Int,
) : Flow<Any?> {
    // Mode 0 maps the editor state to the voiceover UI state, any other mode to the audio panel UI state.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            // These map to StateMapCollector modes 1 and 2.
            0 -> source.a.collect(StateMapCollector(collector, 1))
            else -> source.a.collect(StateMapCollector(collector, 2))
        }
    }
}
