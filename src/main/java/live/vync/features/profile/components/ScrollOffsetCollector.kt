/*
 * Turns each lazy-list layout emission into an absolute scroll offset and a scroll direction.
 * Visible item sizes are stored by index in itemSizes, which persists across emissions. The offset
 * is the sum of those sizes above the first visible item plus the scroll offset inside it, and
 * lastOffset holds the previous value between calls.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ScrollOffsetCollector(
    private val listState: LazyListState,
    private val itemSizes: MutableMap<Int, Int>,
    private val onOffsetChanged: (Float) -> Unit,
    private val onScrollingChanged: ((Boolean) -> Unit)?,
    private val lastOffset: Ref.FloatRef
) : FlowCollector<LazyListLayoutInfo> {

    override suspend fun emit(value: LazyListLayoutInfo) {

        for (item in value.visibleItemsInfo) {
            itemSizes[item.index] = item.size
        }

        val firstVisibleIndex = listState.firstVisibleItemIndex
        val offsetFromSize = listState.firstVisibleItemScrollOffset
        var calculatedOffset = offsetFromSize.toFloat()

        // Sum the remembered sizes of all items scrolled past
        for (i in 0 until firstVisibleIndex) {
            // Unmeasured items count as 0. With sizes 200 and 150 for items 0 and 1, and item 2
            // first visible at offset 30, the offset is 380.
            calculatedOffset += (itemSizes[i] ?: 0).toFloat()
        }

        if (firstVisibleIndex == 0 && offsetFromSize == 0) {
            onOffsetChanged(0f)
            onScrollingChanged?.invoke(false)
            lastOffset.element = 0f
            return
        }

        // Direction is reported only for changes above 10 pixels, and true means the offset grew.
        if (abs(calculatedOffset - lastOffset.element) > 10f) {
            onScrollingChanged?.invoke(calculatedOffset > lastOffset.element)
        }

        onOffsetChanged(calculatedOffset)
        lastOffset.element = calculatedOffset
    }
}
