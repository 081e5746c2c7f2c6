package live.vync.features.profile.components

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.profile.viewmodel.FeedsSuccess
import live.vync.features.profile.viewmodel.ProfileState

/**
 * Flow collector that, once scrolling has stopped, determines which video feed
 * item is most visible and updates the playingFeedId accordingly. Uses hysteresis:
 * a video needs more than 30% visibility to be picked, and the current one keeps
 * playing unless its visibility drops below 20%.
 */
class VisibleVideoCollector(
    private val feedState: State<ProfileState>,
    private val playingFeedId: MutableState<String?>,
) : FlowCollector<Pair<LazyListLayoutInfo, Boolean>> {
    override suspend fun emit(value: Pair<LazyListLayoutInfo, Boolean>) {
        val (layoutInfo, isScrolling) = value
        // Choices are made only once scrolling settles, so videos are not switched mid-fling.
        if (isScrolling) {
            return
        }
        val currentItems = layoutInfo.visibleItemsInfo
        if (currentItems.isEmpty()) {
            return
        }

        val currentState = feedState.value
        if (currentState !is FeedsSuccess) {
            return
        }

        val feeds = currentState.feeds
        var bestItemId: String? = null
        var bestVisibleFraction = 0f
        var currentVideoVisibleFraction = 0f

        for (item in currentItems) {
            // Visible rows whose index has no matching feed entry are skipped.
            if (item.index < 0 || item.index >= feeds.size) {
                continue
            }
            val f = feeds[item.index]
            if (f.media?.any { it.type == "video" } != true) {
                continue
            }

            // Positions relative to the start of the viewport
            val top = item.offset - layoutInfo.viewportStartOffset
            val bottom = top + item.size
            val viewportTop = 0
            val viewportBottom = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset

            val visibleTop = maxOf(viewportTop, top)
            val visibleBottom = minOf(viewportBottom, bottom)
            val visibleHeight = maxOf(0, visibleBottom - visibleTop)

            // A zero-height item counts as invisible, which also avoids dividing by zero.
            val fraction =
                if (item.size > 0) visibleHeight.toFloat() / item.size.toFloat() else 0f

            // If the playing item is not among the visible rows, its fraction stays 0 and it will
            // be replaced.
            if (f.id == playingFeedId.value) {
                currentVideoVisibleFraction = fraction
            }

            // The strict comparison keeps the first item in list order when two fractions tie.
            if (fraction > bestVisibleFraction && fraction > 0.3f) {
                bestVisibleFraction = fraction
                bestItemId = f.id
            }
        }

        if (playingFeedId.value == null) {
            if (bestItemId != null) {
                playingFeedId.value = bestItemId
            }
        } else {
            if (currentVideoVisibleFraction < 0.2f) {
                // When no candidate passes 30%, this sets playback to null.
                playingFeedId.value = bestItemId
            } else if (bestItemId != playingFeedId.value) {
                // Keep current until its visibility drops below 20%
            }
        }
    }
}
