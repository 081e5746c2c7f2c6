package live.vync.features.livestream.components.organisms

import java.io.File
import live.vync.features.livestream.gift.GiftAssetCache
import live.vync.features.livestream.gift.GiftAssetRequest
import live.vync.features.livestream.gift.GiftDownloader

/**
 * Returns the cached file for [request], falling back to [downloader]
 * when [cache] has none.
 */
internal suspend fun loadGiftAsset(
    cache: GiftAssetCache,
    request: GiftAssetRequest,
    downloader: GiftDownloader,
): File? {
    // A cache hit returns early, so no download is started for that asset.
    cache.get(request.id, request.name)?.let { return it }
    // A null from the downloader is returned as is.
    return downloader.download(assetId = request.id, fileName = request.name)
}
