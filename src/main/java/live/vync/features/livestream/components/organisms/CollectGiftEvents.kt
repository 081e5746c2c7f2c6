package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import live.vync.features.livestream.chat.LivestreamChatManager
import live.vync.features.livestream.gift.GiftAssetCache
import live.vync.features.livestream.gift.GiftDownloader
import live.vync.features.livestream.gift.GiftEventSource

/** Collects the gift events of the current chat, if there is one; the collection never completes normally. */
internal suspend fun collectGiftEvents(
    chatState: MutableState<LivestreamChatManager?>,
    eventSource: GiftEventSource,
    assetCache: GiftAssetCache,
    assetDownloader: GiftDownloader,
) {
    // The chat is read once per call. If there is none yet, this returns at once and does not wait
    // for one to appear.
    val cs = chatState.value ?: return
    cs.giftEvents.collect(
        GiftEventCollector(
            eventSource = eventSource,
            assetCache = assetCache,
            assetDownloader = assetDownloader,
        ),
    )
}
