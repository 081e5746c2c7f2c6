package live.vync.features.video.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Collector for the video feed screen: variant 0 scrolls the pager back to the
 * first page, any other variant shows the emitted message as a toast.
 */
class PageScrollCollector(
    private val target: Any?,
    private val variant: Int
) : FlowCollector<Any?> {

    /**
     * Waits until the pager has pages, then scrolls to the first one.
     */
    suspend fun scrollToFirstPage(@Suppress("UNUSED_PARAMETER") filters: Unit) {
        val pagerState = target as PagerState
        // Suspends until the pager reports at least one page, so the scroll is never issued
        // against an empty pager.
        snapshotFlow { pagerState.pageCount }.first { it > 0 }
        pagerState.scrollToPage(0)
    }

    override suspend fun emit(value: Any?) {
        // Variant 0 needs Unit values and a PagerState target. Other variants need String values
        // and a Context target. Any other pairing throws ClassCastException.
        when (variant) {
            0 -> scrollToFirstPage(value as Unit)
            else -> Toast.makeText(target as Context, value as String, Toast.LENGTH_SHORT).show()
        }
    }
}
