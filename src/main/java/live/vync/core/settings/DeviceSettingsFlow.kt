package live.vync.core.settings

import kotlin.jvm.internal.Ref
import live.vync.core.media.beauty.MappingCollector
import sh.i0_2
import sh.m_2
import sh.n_2

class DeviceSettingsFlow(
    val upstream: m_2<Any?>,
    val methodType: Int,
) : m_2<Any?> {
    // Each variant wraps the downstream collector differently before collecting upstream
    override suspend fun collect(collector: n_2<Any?>) {
        // Any methodType outside 0 to 5 falls back to mapping mode 25.
        when (methodType) {
            0 -> upstream.collect(MappingCollector(collector, 2))
            1 -> upstream.collect(MappingCollector(collector, 7))
            2 -> upstream.collect(MappingCollector(collector, 17))
            3 -> upstream.collect(MappingCollector(collector, 18))
            4 -> upstream.collect(MappingCollector(collector, 19))
            5 -> {
                // Each collect gets a fresh counter, so repeated collections never share a count.
                val counter = Ref.IntRef()
                upstream.collect(i0_2(counter, collector))
            }
            else -> upstream.collect(MappingCollector(collector, 25))
        }
    }
}
