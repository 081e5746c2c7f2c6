/*
 * Loads a fixed gift asset from the cache on the IO dispatcher. If a local file comes back, it
 * sends a gift request pointing at that file; otherwise it only logs a warning.
 */
package live.vync.features.livestream.components.organisms

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.features.livestream.gift.GiftAssetCache
import live.vync.features.livestream.gift.GiftEventSource
import live.vync.features.livestream.gift.GiftRequest
import timber.log.Timber

private suspend fun sendGift(eventSource: GiftEventSource, assetCache: GiftAssetCache) {
    // Debug hook: request a known gift asset and send it.
    val assetId = "inferno"
    val localPath = withContext(Dispatchers.IO) {
        assetCache.load(priority = 1, saveName = assetId)
    }
    if (localPath != null) {
        // The request ID includes the current time in milliseconds, so separate sends get
        // different IDs unless two happen in the same millisecond.
        val payload = GiftRequest(
            amount = 18_000L,
            requestId = "debug-${System.currentTimeMillis()}",
            assetId = assetId,
            localImagePath = localPath.absolutePath,
            null
        )
        eventSource.send(payload)
    } else {
        // Asset could not be loaded; the send is dropped.
        Timber.tag("LivestreamScreen").w("DEBUG send-gift dropped — asset '$assetId' not on disk")
    }
}
