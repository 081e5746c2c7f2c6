package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.gift.GiftAssetRequest
import live.vync.features.livestream.gift.GiftDownloader

/** Requests the gift asset described by [request] from [downloader]. */
internal suspend fun fetchGiftAsset(
    downloader: GiftDownloader,
    request: GiftAssetRequest,
): GiftDownloader.DownloadResult? =
    downloader.fetch(request.name, request.id)
