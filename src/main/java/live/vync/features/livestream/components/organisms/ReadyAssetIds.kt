/*
 * Collects the ids of gift assets the downloader can already find, running the lookups on the IO
 * dispatcher.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.vync.features.livestream.gift.GiftAsset
import live.vync.features.livestream.gift.GiftDownloader

private suspend fun readyAssetIds(
    assets: State<List<GiftAsset>>,
    downloader: GiftDownloader,
): Set<String> = withContext(Dispatchers.IO) {
    // Duplicate ids collapse into one entry, and an empty asset list gives an empty set.
    assets.value.filter { downloader.findAsset(it.type, it.id) != null }.mapTo(mutableSetOf()) { it.id }
}
