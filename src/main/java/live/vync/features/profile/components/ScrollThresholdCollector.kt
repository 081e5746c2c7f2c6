package live.vync.features.profile.components

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each scroll position on as the scroll progress, and reports through
 * [onScrollDirectionChanged] when the content leaves the top (true) or comes back to it (false).
 * [lastDirection] keeps the last reported side across emissions: 1 scrolled, 0 at the top.
 */
class ScrollThresholdCollector(
    private val onScrollProgress: (Float) -> Unit,
    private val lastDirection: Ref.IntRef,
    private val onScrollDirectionChanged: ((Boolean) -> Unit)?,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onScrollProgress(value.toFloat())
        val side = if (value > 0) 1 else 0
        if (side != lastDirection.element) {
            lastDirection.element = side
            onScrollDirectionChanged?.invoke(side == 1)
        }
    }
}
