package util

import live.vync.features.livestream.gift.ComboGiftDto
import live.vync.features.livestream.gift.ComboGiftItem
import live.vync.features.livestream.gift.GiftAsset
import live.vync.features.livestream.gift.GiftAssetItem
import live.vync.features.livestream.gift.GiftItem
import live.vync.features.wallet.api.RecentGiftDto

/**
 * The tiles of the selected gift category: its catalog gifts in catalog order, then its combo gifts
 * by their sort order. A catalog gift is ready when its id is among [ownedGiftIds].
 */
fun buildGiftItems(
    categoryGifts: List<GiftAsset>,
    comboGifts: List<ComboGiftDto>,
    selectedCategoryId: String?,
    ownedGiftIds: Set<String>,
): List<GiftItem> =
    categoryGifts.filter { it.category == selectedCategoryId }.map { GiftAssetItem(it, it.giftId in ownedGiftIds) } +
        comboGifts.filter { it.category == selectedCategoryId }.sortedBy { it.sortOrder }.map { ComboGiftItem(it) }

/** [current] followed by the gifts of [incoming] not seen before (by id); the first occurrence wins. */
fun mergeRecentGifts(current: List<RecentGiftDto>, incoming: List<RecentGiftDto>): List<RecentGiftDto> {
    val seenIds = current.mapTo(LinkedHashSet()) { it.id }
    return current + incoming.filter { seenIds.add(it.id) }
}
