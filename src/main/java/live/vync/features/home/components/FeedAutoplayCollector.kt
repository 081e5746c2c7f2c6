/*
 * On each emitted value, reads the feed state and, when it is a success, picks which feed's video
 * should autoplay. It then warms the player pool with the next playable video after that feed and
 * queues image loads for feeds just past the visible area. The emitted Boolean itself is never
 * read. currentFeedId serves both as input, the previous choice, and as output.
 */
package live.vync.features.home.components

import android.content.Context
import android.os.Trace
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Scale
import kotlinx.coroutines.flow.FlowCollector
import live.vync.features.home.video.VideoPlayerPool
import live.vync.features.home.viewmodel.SuccessState

/**
 * Flow collector that picks the autoplay candidate, precaches the next video and
 * prefetches upcoming feed images.
 */
internal class FeedAutoplayCollector(
    val listState: LazyListState,
    val feedSource: String?,
    val onSelect: Function1<*, *>?,
    val onAction: Function2<*, *, *>?,
    val wide: Boolean,
    val feedState: State<*>,
    val currentFeedId: MutableState<String?>,
    val videoPool: VideoPlayerPool,
    val imageLoader: ImageLoader,
    val context: Context,
    val imageSize: Int,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Any other state ends the emit early, leaving currentFeedId unchanged.
        val success = feedState.value as? SuccessState ?: return
        val feeds = success.feeds
        Trace.beginSection("FeedList.autoplayCandidate")
        // A header or discover view-all row sits before the feeds, shifting list indices one above
        // feed indices.
        val hasHeader = onAction != null
        val hasViewAll = feedSource == "discover" && onSelect != null
        val candidateId = try {
            val layoutInfo = listState.layoutInfo
            // The finally block keeps the trace section balanced even if the search throws.
            findMostVisibleVideoFeedId(layoutInfo, feeds, if (hasHeader || hasViewAll) 1 else 0, currentFeedId.value)
        } finally {
            Trace.endSection()
        }
        currentFeedId.value = candidateId
        // Scans forward from the chosen feed for the first later feed with a video that has a URL,
        // preferring the HLS manifest; only the URL is used here.
        val cachedPair: Pair<String, String>? = currentFeedId.value?.let { currentId ->
            val currentIdx = feeds.indexOfFirst { it.id == currentId }
            // A chosen id missing from the feeds, or no choice at all, precaches nothing.
            if (currentIdx < 0) return@let null
            (currentIdx + 1 until feeds.size).firstNotNullOfOrNull { i ->
                val videoMedia = feeds[i].media
                    ?.firstOrNull { it.type == "video" } ?: return@firstNotNullOfOrNull null
                val playableUrl = videoMedia.hlsManifestUrl ?: videoMedia.url ?: return@firstNotNullOfOrNull null
                Pair(feeds[i].id + "_" + videoMedia.id, playableUrl)
            }
        }
        if (cachedPair != null) videoPool.precache(cachedPair.second)
        val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        // Converts the last visible list index to a feed index: index 5 with a header row gives
        // feed 4, so prefetch starts at feed 5. No visible items gives -1, and so does a visible
        // header alone.
        val startIdx = (lastVisible?.index ?: -1) - (if (hasHeader || hasViewAll) 1 else 0)
        // The wide layout prefetches one image, otherwise three.
        val precacheCount = if (wide) 1 else 3
        val pageLookahead: List<String> = if (startIdx < 0) emptyList() else ArrayList<String>(precacheCount).also { prefetchUrls ->
            for (i in startIdx + 1 until feeds.size) {
                if (prefetchUrls.size >= precacheCount) break
                val media = feeds[i].media
                if (media != null) {
                    // Only each feed's first image counts; feeds without one are skipped and do
                    // not use up the limit.
                    media.firstOrNull { it.type == "image" }?.feedDisplayImageUrl?.let { url ->
                        prefetchUrls += url
                    }
                }
            }
        }
        for (url in pageLookahead) {
            // Square requests of imageSize with FILL scaling; enqueue does not wait for the load.
            imageLoader.enqueue(
                ImageRequest.Builder(context).data(url).size(imageSize, imageSize).scale(Scale.FILL).build()
            )
        }
    }
}
