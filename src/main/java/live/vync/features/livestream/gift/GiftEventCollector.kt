/*
 * Collects gift events: each non-silent event not seen before updates a ticker list of at most
 * three items, merging quick repeats, and every event then has its animation file resolved and is
 * handed to GiftQueue for playback. The seen-id set in SeenTickerEvents is capped at 256 entries.
 * The ticker and the queue are updated independently, so a ticker entry can appear for a gift that
 * never plays.
 */
package live.vync.features.livestream.gift

import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import live.vync.features.livestream.ticker.FanfareKind
import live.vync.features.livestream.ticker.FanfareTicker
import live.vync.features.livestream.ticker.TickerItem
import timber.log.Timber

@Suppress("LongParameterList")
private fun giftEventCollector(seenEvents: SeenTickerEvents, queue: GiftQueue, assetsState: State<List<GiftAsset>>, tickerRef: State<FanfareTicker>, nameResolver: State<(String?) -> String?>, fileLookup: GiftFileLocator, svgaFetcher: SvgaFetcher): FlowCollector<GiftEvent> = object : FlowCollector<GiftEvent> {
    /** Feeds the ticker, then resolves the asset file (IO, then a bounded wait) and queues playback. */
    override suspend fun emit(value: GiftEvent) {
        // Looked up before the silent check because the asset's name and icon feed the ticker; it
        // is null when the current asset list lacks the id, which leaves those ticker fields null.
        val asset = assetsState.value.firstOrNull { it.id == value.giftId }
        if (!value.silent) {
            val seen = seenEvents.ids
            // add returns false for a repeated eventId, so a redelivered event never reaches the
            // ticker again, though it is still resolved and enqueued below.
            if (seen.add(value.eventId)) {
                // Evicts whatever the set yields first, keeping its size at 256.
                if (seen.size > 256) seen.remove(seen.first())
                val ticker = tickerRef.value
                val senderId = value.senderId
                val giftId = value.giftId
                val giftName = asset?.name
                val avatar = nameResolver.value(senderId)
                val giftIcon = asset?.iconUrl
                // Blank receiver names are dropped; the result is compared with the head item's
                // receiverNames by list equality, so order matters.
                val receivers = value.receivers.mapNotNull { r -> r.takeIf { !it.isBlank() } }
                val coins = value.coinValue ?: 0
                val now = System.currentTimeMillis()
                val senderName = value.senderName?.takeIf { !it.isBlank() }
                // Events without a usable sender name are marked seen but add nothing to the
                // ticker.
                if (senderName != null) {
                    val current = ticker.items.value
                    val head = current.firstOrNull()
                    // Repeats of the same gift from the same sender within 4s bump the head item's count.
                    ticker.items.value = if (
                        head != null && head.kind == FanfareKind.GIFT && head.giftId == giftId &&
                        head.receiverNames == receivers && senderId != null && !senderId.isBlank() &&
                        head.id.substringBefore(':') == senderId && now - head.timestamp <= 4000L
                    ) {
                        // Merge example: a head with count 2 stamped 10000, then the same sender
                        // and gift at 13500, gives count 3 stamped 13500, so the 4s window
                        // restarts at each repeat; a null or blank senderId never merges.
                        listOf(
                            head.copy(
                                count = head.count + 1,
                                timestamp = now,
                                coinValue = coins,
                                senderLevel = value.senderLevel,
                                vipLevel = value.vipLevel,
                            ),
                        ) + current.drop(1)
                    } else {
                        (
                            listOf(
                                TickerItem(
                                    "${senderId ?: ""}:${value.eventId}",
                                    FanfareKind.GIFT,
                                    senderName,
                                    avatar,
                                    giftId,
                                    giftName,
                                    giftIcon,
                                    timestamp = now,
                                    receiverNames = receivers,
                                    coinValue = coins,
                                    senderLevel = value.senderLevel,
                                    vipLevel = value.vipLevel,
                                ),
                            ) + current
                        ).take(3)
                    }
                }
            }
        }
        var file = withContext(Dispatchers.IO) { fetchAssetFile(fileLookup, value, svgaFetcher) }
        // If the IO lookup finds nothing, this waits up to 4000ms for the fetcher; a timeout
        // yields null.
        if (file == null) file = withTimeoutOrNull(4000L) { awaitAssetFile(svgaFetcher, value) }
        // Without a file the event is only logged; any ticker change made above stays.
        if (file == null) {
            Timber.tag("RoomGifting").w("gift asset missing: giftId=${value.giftId}")
            return
        }
        // The Boolean result is ignored, so duplicates and overflow that GiftQueue rejects are
        // dropped silently.
        queue.enqueue(GiftPlayback(
            value.eventId, value.giftId, file.absolutePath, value.durationMs,
            value.senderName, nameResolver.value(value.senderId),
        ))
    }
}
