package live.vync.core.components.decor

import androidx.compose.runtime.MutableFloatState
import kotlin.jvm.internal.Ref

/**
 * Frame callback that updates the phase at most every 40 ms. The phase wraps
 * every 16 seconds and starts at [phaseOffset].
 */
internal class PhaseUpdater(
    private val startMillis: Ref.LongRef,
    private val lastUpdateMillis: Ref.LongRef,
    private val phase: MutableFloatState,
    private val phaseOffset: Float,
) : (Long) -> Unit {
    override fun invoke(frameNanos: Long) {
        val nowMillis = frameNanos / 1_000_000L
        // A negative start marks "not started", so the first frame sets it.
        if (startMillis.element < 0L) {
            startMillis.element = nowMillis
        }
        val elapsed = nowMillis - lastUpdateMillis.element
        // Throttles phase writes, and the recompositions they trigger, to at most about 25 per
        // second.
        if (elapsed >= 40L) {
            lastUpdateMillis.element = nowMillis
            val durationMillis = 16f * 1000f
            // 4000 ms elapsed with offset 0.5 gives 0.25 + 0.5 = 0.75.
            val t = ((nowMillis - startMillis.element) / durationMillis + phaseOffset) % 1f
            phase.floatValue = t
        }
    }
}
