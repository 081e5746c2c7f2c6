/*
 * Forwards each emitted offset to onValue and reports a direction through onThreshold on larger
 * jumps; the caller-owned last holds that state across emits.
 */
package live.vync.features.communities.components

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector

class ThresholdCollector(
    private val onValue: (Float) -> Unit,
    private val last: Ref.IntRef,
    private val onThreshold: ((Boolean) -> Unit)?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-Number value throws ClassCastException; fractions truncate toward zero.
        val offsetPx = (value as Number).toInt()
        onValue(offsetPx.toFloat())
        // Reports the direction only after moving more than 10 from the last reported value.
        if (abs(
                offsetPx - last.element,
            ) >
            10
        ) {
            onThreshold?.invoke(
                offsetPx >
                    last
                    .element,
            )
            // Set even when onThreshold is null: from 0, 15 reports true and stores 15, then 8 (a
            // difference of 7) is ignored.
            last.element =
                offsetPx
        }
    }
}
