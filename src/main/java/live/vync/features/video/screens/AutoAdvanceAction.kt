package live.vync.features.video.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playback.LoopCurrent
import playback.NextPage

/**
 * Advances to the next video if one exists, otherwise restarts the current video.
 */
class AutoAdvanceAction(
    private val pagerState: PagerState,
    private val pageCount: Int,
    private val scope: CoroutineScope,
    private val playerState: MutableState<ExoPlayer?>
) : () -> Unit {

    override fun invoke() {
        // pageCount is fixed at construction. For example, on page 4 of 5, nextPage 5 is not below
        // 5, so the current video loops.
        val currentPage = pagerState.currentPage
        val nextPage = currentPage + 1

        // Check if next page exists
        val action = if (nextPage < pageCount) {
            NextPage(nextPage)
        } else {
            LoopCurrent
        }

        when (action) {
            is NextPage -> {
                // Move to next video
                scope.launch {
                    // Scrolling suspends, so it runs in scope, and invoke returns before the
                    // scroll ends.
                    pagerState.animateScrollToPage(action.page)
                }
            }

            LoopCurrent -> {
                // Restart current video from the beginning
                playerState.value?.let {
                    it.seekTo(0)
                    it.play()
                }
            }
        }
    }
}
