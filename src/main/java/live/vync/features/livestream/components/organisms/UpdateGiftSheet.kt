/*
 * Rebuilds the gift sheet state from the current assets and categories, listing only assets that
 * are already downloaded, then reapplies any pending gift selection.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.livestream.gift.GiftAsset
import live.vync.features.livestream.gift.GiftBalanceListener
import live.vync.features.livestream.gift.GiftCategory
import live.vync.features.livestream.gift.GiftDownloader

private suspend fun updateGiftSheet(
    balanceListener: GiftBalanceListener,
    assets: State<List<GiftAsset>>,
    downloader: GiftDownloader,
    categories: State<List<GiftCategory>>,
    pendingGiftId: MutableState<String?>,
) {
    // The ready set is computed first on IO; the lists below are read afterwards, so they may
    // differ from the snapshot that was filtered.
    val ready = readyAssetIds(assets, downloader)
    val assetList = assets.value
    val categoryList = categories.value
    // The filter captures this ready set and stays stale until the next update.
    val filter = { id: String -> id in ready }
    balanceListener.assets = assetList
    balanceListener.filter = filter
    val sheetState = balanceListener.state
    val current = sheetState.value
    // Keeps the selected category if it is still listed, otherwise falls back to the first; for
    // example, a missing "x" with categories [a, b] picks a, and an empty list gives null.
    val categoryId = categoryList.firstOrNull { it.id == current.selectedCategoryId }?.id
        ?: categoryList.firstOrNull()?.id
    val items = GiftBalanceListener.buildItems(assetList, categoryId, filter)
    // Keep the selected gift only while it is still listed.
    val selectedGiftId = current.selectedGiftId?.takeIf { selected -> items.any { it.asset.id == selected } }
    sheetState.value = current.copy(
        categories = categoryList,
        selectedCategoryId = categoryId,
        items = items,
        selectedGiftId = selectedGiftId,
    )
    // The pending id is not cleared here, so every update reapplies it.
    pendingGiftId.value?.let { balanceListener.selectGift(it) }
}
