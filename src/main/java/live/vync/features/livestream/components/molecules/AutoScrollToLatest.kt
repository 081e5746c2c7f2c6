package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import live.vync.features.livestream.models.LivestreamMessage

/**
 * Keeps the message list at the latest message. The first time, it jumps there
 * without animation; afterwards it only follows new messages if the viewer was
 * already near the bottom. When the user has scrolled up to read, do NOT yank
 * them back to the bottom — raise "New messages" instead so they can opt in by
 * tapping it.
 *
 * Locally-sent (`optimistic-*`) messages always auto-follow.
 */
internal suspend fun autoScrollToLatest(
    messages: List<LivestreamMessage>,
    listState: LazyListState,
    autoScrolled: MutableState<Boolean>,
    showNewMessages: MutableState<Boolean>,
) {
    val lastIndex = messages.lastIndex
    if (lastIndex < 0) return
    // The first call jumps and returns, so the initial load never raises the banner.
    if (!autoScrolled.value) {
        listState.scrollToItem(lastIndex)
        autoScrolled.value = true
        return
    }
    // Null when nothing is laid out yet, which is treated as near the bottom.
    val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
    val isOwn = messages.last().id.startsWith("optimistic-")
    // Within one item of the end counts as near. With lastIndex 9, lastVisible 8 follows, but 7
    // raises the banner.
    val nearBottom = isOwn || lastVisible == null || lastVisible >= lastIndex - 1
    if (nearBottom) {
        listState.animateScrollToItem(lastIndex)
    } else {
        showNewMessages.value = true
    }
}
