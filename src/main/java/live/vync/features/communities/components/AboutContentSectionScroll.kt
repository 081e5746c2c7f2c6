package live.vync.features.communities.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref

private suspend fun AboutContentSection(
    listState: LazyListState,
    onScrollPositionChange: (Int) -> Unit,
    onScrollInProgress: (Int) -> Unit
) {
    // Passed to the collector so a value persists across emissions; IntRef starts at 0.
    val prev = Ref.IntRef()
    snapshotFlow(ListScrollProbe(listState, 0))
        .collect(ScrollThresholdCollector(onScrollPositionChange, prev, onScrollInProgress))
}
