/*
 * Turns the scroll state of a lazy list into a snapshot flow and gives each value it emits to a
 * collector, along with the callbacks.
 */
package live.vync.features.communities.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref

internal suspend fun scrollStateEffect(
    listState: LazyListState,
    onScrollChanged: (Float) -> Unit,
    onVisibilityChanged: ((Boolean) -> Unit)?
) {
    // One boxed int is shared with the collector, so a value can last from one emission to the
    // next.
    val prev = Ref.IntRef()
    // collect suspends until the coroutine is cancelled, because a snapshotFlow never completes by
    // itself.
    snapshotFlow(ListScrollProbe(listState, 0))
        .collect(ThresholdCollector(onScrollChanged, prev, onVisibilityChanged))
}
