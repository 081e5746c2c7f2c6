package live.vync.features.home.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import live.social.features.home.models.Feed
import live.vync.features.home.video.PlayerState

/**
 * Scrolls the clips rail to the next item once the playing clip has played for 15 s,
 * or once it has looped back to its start after nearly finishing.
 */
internal class HomeClipsRailCollector(
    val lastClip: Ref.ObjectRef<PlayerState?>,
    val listState: LazyListState,
    val feedsState: State<List<Feed>>,
    val targetIndex: MutableIntState,
) : FlowCollector<PlayerState> {
    override suspend fun emit(value: PlayerState) {
        val feeds = feedsState.value
        // Feed ids are matched with a "rail:" prefix. If the playing video is not in the rail,
        // this is -1 and the rail never advances.
        val targetIdx = feeds.indexOfFirst { "rail:${it.id}" == value.videoId }
        val nextIndex: Int? = run {
            val videoId = value.videoId
            if (targetIdx < 0 || !value.isPlaying || videoId == null) return@run null
            val position = value.currentPosition
            // At 15 s (15_000 ms) or more, the rail advances without any loop check.
            if (position < 15_000L) {
                // Played less than 15 s: advance only if the same clip restarted after nearly reaching its end.
                val previous = lastClip.element
                if (previous == null || previous.videoId != videoId) return@run null
                // Uses the current duration if it is known (above zero), otherwise the previous
                // one. If neither is known, a loop cannot be detected.
                val duration = value.duration.takeIf { it > 0L }
                    ?: previous.duration.takeIf { it > 0L }
                    ?: return@run null
                val previousPosition = previous.currentPosition
                // A loop means the previous position was within the last 2.5 s, the new one is at
                // most 2 s, and playback moved backwards. For a 10_000 ms clip, 8_000 followed by
                // 500 advances.
                if (previousPosition < duration - 2_500L || position > 2_000L || position >= previousPosition) {
                    return@run null
                }
            }
            (targetIdx + 1).takeIf { it <= feedsState.value.lastIndex }
        }
        // No advance, including when the clip is the last rail item: remember this state for the
        // next loop comparison.
        if (nextIndex == null) {
            lastClip.element = value
            return
        }
        // Cleared so the first state after the scroll is not compared against the clip that was
        // just left.
        lastClip.element = null
        targetIndex.intValue = nextIndex
        try {
            listState.animateScrollToItem(nextIndex)
        } catch (e: CancellationException) {
            // An interrupted scroll animation is ignored unless this coroutine itself was cancelled.
            currentCoroutineContext().ensureActive()
        }
    }
}
