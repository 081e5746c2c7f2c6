/*
 * Asks the gift downloader to load its gifts, suspending until that call returns.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.gift.GiftDownloader

private suspend fun preloadGifts(downloader: GiftDownloader) {
    downloader.load()
}
