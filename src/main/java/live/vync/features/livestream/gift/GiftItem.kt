package live.vync.features.livestream.gift

/**
 * One gift as read by the picker: a catalog asset ([GiftAssetItem]) or a combo gift
 * ([ComboGiftItem]). tier is the minimum gifter level, null when every level may send it.
 */
interface GiftItem {
    val id: String
    val name: String
    val coins: Int
    val iconUrl: String?
    val tier: Int?
}
