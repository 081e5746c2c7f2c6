/*
 * Picks one feed item to autoplay once scrolling has stayed stopped for a short time, and hands it
 * to FeedMediaPlaybackCoordinator; when no item qualifies, it clears the shared current feed id
 * instead. Only scroll state enters through the snapshot flow. The feed list and layout are read
 * at the moment of each settle, and trendingVideoTarget chooses the item.
 */
package live.vync.features.home.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.core.os.trace
import coil.ImageLoader
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import live.vync.features.home.video.VideoPlayerPool
import live.vync.features.home.viewmodel.FeedEvent
import live.vync.features.home.viewmodel.SuccessState

/**
 * Drives inline media autoplay once scrolling settles.
 */
@Composable
internal fun FeedTrendingEffect(
    isAutoplayEnabled: Boolean,
    isDisposed: Boolean,
    listState: LazyListState,
    contentFilterRaw: String,
    onCommentClick: ((String) -> Unit)?,
    onHashtagsClick: ((String, Map<String, String>) -> Unit)?,
    isVideoAvailable: Boolean,
    feedState: State<FeedEvent>,
    currentFeedId: MutableState<String?>,
    videoPlayerPool: VideoPlayerPool,
    imageLoader: ImageLoader,
    context: Context,
    density: Int,
) {
    // Keyed on the flags and the list state, so toggling autoplay or disposal cancels the running
    // collector and starts a new one, or none.
    LaunchedEffect(isAutoplayEnabled, isDisposed, listState) {
        if (!isAutoplayEnabled || isDisposed) return@LaunchedEffect

        // Debouncing by 150 ms drops short pauses: a stop followed by a new scroll within, say,
        // 100 ms never reaches the collector.
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .debounce(150L)
            .filter { isScrolling -> !isScrolling }
            .collect {
                val successState = feedState.value as? SuccessState
                // The screen counts as a target when a hashtag callback exists, or when the filter
                // is discover and a comment callback exists.
                val isTargetScreen = onHashtagsClick != null || (contentFilterRaw == "discover" && onCommentClick != null)
                val target = if (successState == null) null else trace("FeedList.viewportAutoplayTarget") {
                    trendingVideoTarget(listState.layoutInfo, successState.feeds, isTargetScreen)
                }
                if (target == null) {
                    currentFeedId.value = null
                } else {
                    FeedMediaPlaybackCoordinator.requestActivation(
                        videoPlayerPool    = videoPlayerPool,
                        context            = context,
                        imageLoader        = imageLoader,
                        item               = target.item,
                        feedId             = target.feedId,
                        currentFeedId      = currentFeedId,
                        isVideoAvailable   = isVideoAvailable,
                        onActiveFeedChange = { },
                        density = density,
                    )
                }
            }
    }
}
