package live.vync.features.editor

import sh.m_2
import sh.n_2
import sh.q1

class MappedFlow(
    val source: q1<Any?>,
    val mode: Int,
) : m_2<Any?> {
    // Mode 0 maps the editor state to the voiceover UI state, any other mode to the audio panel UI state.
    override suspend fun collect(collector: n_2<Any?>) {
        when (mode) {
            // These map to StateMapCollector modes 1 and 2.
            0 -> source.a.collect(StateMapCollector(collector, 1))
            else -> source.a.collect(StateMapCollector(collector, 2))
        }
    }
}
