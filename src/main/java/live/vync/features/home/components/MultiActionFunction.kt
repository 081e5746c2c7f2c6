/*
 * Bundles several feed callbacks into one function object. The kind picks a branch, and first and
 * second are untyped slots that each branch casts to what it expects. A kind paired with the wrong
 * arguments only fails with a ClassCastException when invoke runs. Most branches act and return
 * Unit, but the load-more branch returns a Boolean and the video branch returns an index or null.
 */
package live.vync.features.home.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.social.features.home.models.FeedMedia
import live.vync.features.home.viewmodel.FeedUiState
import live.vync.features.home.viewmodel.SuccessState
import visibility.visibleFraction

/** Several small feed callbacks in one class; [kind] selects which one runs. */
class MultiActionFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    /**
     * Moves the list state into second, so (state, x, k) equals the primary (k, x, state).
     * Branches 0, 3 and 4 read the list state from that slot.
     */
    constructor(state: LazyListState, first: Any?, kind: Int) : this(kind, first, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val scope = first as CoroutineScope
                val listState = second as LazyListState
                // launch returns at once, so invoke returns before the scroll animation ends.
                scope.launch { listState.animateScrollToItem(0) }
                Unit
            }

            1 -> {
                val callback = first as () -> Unit
                // The state is read at call time, and the bounds are set before the callback runs.
                setOriginBounds((second as MutableState<*>).value as Rect?)
                callback()
                Unit
            }

            2 -> {
                val session = first as SensitiveMediaSession
                val mediaId = second as String
                session.revealedIds.add(mediaId)
                Unit
            }

            // Whether the list is close enough to its end to load the next page
            3 -> {
                val listState = second as LazyListState
                val value = (first as State<*>).value as FeedUiState?
                val success = value as? SuccessState
                if (success != null) {
                    // With no visible items there is nothing to measure, so the result is false.
                    val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                    if (lastVisible != null) {
                        val index = lastVisible.index
                        if (success.hasMore && !success.isAppending) {
                            val totalItemsCount = listState.layoutInfo.totalItemsCount
                            // The last three items form the trigger zone. With 20 items, a last
                            // visible index of 17 gives true and 16 gives false.
                            totalItemsCount > 0 && index >= totalItemsCount - 3
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            // Index of the most visible video item (at least half shown), or null
            4 -> {
                val listState = second as LazyListState
                val media = first as List<*>
                val layoutInfo = listState.layoutInfo
                val items = layoutInfo.visibleItemsInfo.map { VisibleItem(it.index, it.offset, it.size) }
                val viewportEndOffset = layoutInfo.viewportEndOffset
                var bestFraction = 0f
                var bestIndex: Int? = null
                for (item in items) {
                    // The list index is used directly as the media index. getOrNull yields null
                    // for indices beyond the media list, and those items are skipped.
                    val feedMedia = media.getOrNull(item.index) as FeedMedia?
                    if (feedMedia?.type == "video") {
                        val fraction = visibleFraction(item, viewportEndOffset)
                        // Strict > keeps the earlier item on a tie. A lone video at 0.4 leaves the
                        // result null.
                        if (fraction >= 0.5f && fraction > bestFraction) {
                            bestIndex = item.index
                            bestFraction = fraction
                        }
                    }
                }
                bestIndex
            }

            else -> {
                (first as (FeedAction) -> Unit)(second as FeedAction)
                Unit
            }
        }
    }
}
