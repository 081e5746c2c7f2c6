/*
 * Serializable gift catalogue; absent keys decode to version 1 and empty lists, and combo gifts
 * are read from combo_gifts.
 */
package live.vync.features.livestream.gift

import kotlinx.serialization.Serializable

@Serializable
data class GiftManifest(
    val version: Int = 1,
    val categories: List<GiftCategory> = emptyList(),
    val gifts: List<GiftAsset> = emptyList(),
    @kotlinx.serialization.SerialName("combo_gifts")
    val comboGifts: List<ComboGiftDto> = emptyList(),
)
