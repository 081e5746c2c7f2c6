/*
 * Builds a LazyListScrollHandler from the two list states, the shared float offset and the
 * coroutine scope, then runs the caller's block with that handler as its receiver.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

internal fun applyScrollHandler(
    block: LazyListScrollHandler.() -> Unit,
    topListState: LazyListState,
    bottomListState: LazyListState,
    scrollOffset: MutableFloatState,
    scope: CoroutineScope
) {
    LazyListScrollHandler(
        topListState,
        bottomListState,
        scrollOffset,
        scope
    ).block()
}
